/*
 * Static helpers that build ComponentDefinitions for LibraryVersionInfo: one from a fixed name and
 * version, one that works out the version from a Context when the component is created.
 */
package platforminfo;

import android.content.Context;

import components.ComponentDefinition;
import components.ComponentDependency;

import factories.ConstantFactory;

public final class LibraryVersionComponents {

  public interface VersionLookup<T> {
    String versionOf(T t);
  }

  public static ComponentDefinition<?> ofConstant(String libraryName, String version) {
    // The entry is built at once, so a null name or version fails here rather than on lookup.
    final LibraryVersionEntry v = new LibraryVersionEntry(libraryName, version);
    ComponentDefinition.Builder b = ComponentDefinition.builder(LibraryVersionInfo.class);
    b.type = 1;
    b.factory = new ConstantFactory(v);
    return b.build();
  }

  public static ComponentDefinition<?> ofContext(String libraryName, VersionLookup<Context> versionLookup) {
    LibraryVersionProvider instance = new LibraryVersionProvider(libraryName, versionLookup);
    ComponentDefinition.Builder b = ComponentDefinition.builder(LibraryVersionInfo.class);
    b.type = 1;
    // Declares Context as a dependency so LibraryVersionProvider can fetch it from the container.
    b.add(new ComponentDependency(Context.class, 1, 0));
    b.factory = instance;
    return b.build();
  }
}
