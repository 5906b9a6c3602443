/*
 * Instance factory that, on create, takes the Context from the container, passes it to the version
 * lookup and pairs the result with the library name in a LibraryVersionEntry.
 */
package platforminfo;

import android.content.Context;

import components.DependencyContainer;
import components.InstanceFactory;
import components.ScopedDependencyContainer;

public final class LibraryVersionProvider implements InstanceFactory {
  public final String libraryName;
  public final LibraryVersionComponents.VersionLookup<Context> versionLookup;

  @Override
  public final Object create(DependencyContainer container) {
    String str = this.libraryName;
    // The cast requires a ScopedDependencyContainer holding a Context.
    String extract = this.versionLookup.versionOf((Context) ((ScopedDependencyContainer) container).get(Context.class));
    // A null version from the lookup makes the entry constructor throw.
    return new LibraryVersionEntry(str, extract);
  }

  public LibraryVersionProvider(String libraryName, LibraryVersionComponents.VersionLookup<Context> versionLookup) {
    this.libraryName = libraryName;
    this.versionLookup = versionLookup;
  }
}
