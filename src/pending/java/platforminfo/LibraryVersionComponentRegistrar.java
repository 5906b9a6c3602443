/*
 * Factory that builds a UserAgentBuilder from the set of LibraryVersionInfo the container
 * supplies, plus a VersionStorage shared by all calls and made on first use.
 */
package platforminfo;

import java.util.Set;

import components.DependencyContainer;
import components.InstanceFactory;
import components.ScopedDependencyContainer;

public final class LibraryVersionComponentRegistrar implements InstanceFactory {

  public static final LibraryVersionComponentRegistrar instance =
      new LibraryVersionComponentRegistrar();

  @Override
  public final Object create(DependencyContainer componentContainer) {
    // The cast requires the container to be a ScopedDependencyContainer.
    Set versions = ((ScopedDependencyContainer) componentContainer).setOf(LibraryVersionInfo.class);
    VersionStorage storage = VersionStorage.instance;
    // The recheck under the class lock keeps two concurrent first calls from each installing a
    // storage.
    if (storage == null) {
      synchronized (VersionStorage.class) {
        storage = VersionStorage.instance;
        if (storage == null) {
          storage = new VersionStorage(0);
          VersionStorage.instance = storage;
        }
      }
    }
    return new UserAgentBuilder(versions, storage);
  }
}
