/*
 * Builds a user-agent string from two sources: the version set given at construction, formatted
 * once into libraryName, and the versions in the shared VersionStorage, read under a lock on that
 * set on each call.
 */
package platforminfo;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class UserAgentBuilder implements UserAgentSource {
  public final String libraryName;
  public final VersionStorage storage;

  @Override
  public final String userAgent() {
    VersionStorage storage = this.storage;
    Set versions;
    synchronized ((Set) storage.versions) {
      versions = Collections.unmodifiableSet((Set) storage.versions);
    }
    // With no stored versions the result is just the constructor's string; otherwise a space and
    // the stored versions follow.
    if (versions.isEmpty()) {
      return this.libraryName;
    }
    StringBuilder builder = new StringBuilder().append(this.libraryName).append(' ');
    VersionStorage currentStorage = this.storage;
    Set currentVersions;
    synchronized ((Set) currentStorage.versions) {
      currentVersions = Collections.unmodifiableSet((Set) currentStorage.versions);
    }
    return builder.append(formatVersions(currentVersions)).toString();
  }

  public UserAgentBuilder(Set<LibraryVersionInfo> set, VersionStorage versionStorage) {
    this.libraryName = formatVersions(set);
    this.storage = versionStorage;
  }

  /**
   * Joins entries as name/version separated by single spaces, e.g. a/1 and b/2 give "a/1 b/2";
   * order follows the set's iterator and an empty set gives an empty string.
   */
  public static String formatVersions(Set<LibraryVersionInfo> set) {
    StringBuilder sb = new StringBuilder();
    Iterator<LibraryVersionInfo> it = set.iterator();
    while (it.hasNext()) {
      LibraryVersionInfo l = it.next();
      sb.append(l.libraryName());
      sb.append('/');
      sb.append(l.version());
      if (it.hasNext()) {
        sb.append(' ');
      }
    }
    return sb.toString();
  }
}
