/*
 * Immutable pair of a library name and version string, both required non-null at construction.
 * equals compares through the LibraryVersionInfo accessors, and hashCode combines the two field
 * hashes with 1000003 as multiplier.
 */
package platforminfo;

import java.util.Objects;

public final class LibraryVersionEntry extends LibraryVersionInfo {
  public final String libraryName;
  public final String version;

  @Override
  public final String toString() {
    return "LibraryVersion{"
        + "libraryName="
        + libraryName
        + ", "
        + "version="
        + version
        + "}";
  }

  public LibraryVersionEntry(String libraryName, String version) {
    // A null name or version throws NullPointerException carrying the given message.
    Objects.requireNonNull(libraryName, "Null libraryName");
    this.libraryName = libraryName;
    Objects.requireNonNull(version, "Null version");
    this.version = version;
  }

  @Override
  public final String libraryName() {
    return this.libraryName;
  }

  @Override
  public final String version() {
    return this.version;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // Any LibraryVersionInfo subclass with matching name and version counts as equal.
    if (!(obj instanceof LibraryVersionInfo)) {
      return false;
    }
    LibraryVersionInfo libraryVersion = (LibraryVersionInfo) obj;
    return this.libraryName.equals(libraryVersion.libraryName())
        && this.version.equals(libraryVersion.version());
  }

  @Override
  public final int hashCode() {
    // Both fields feed the hash, so equal entries share a hash code.
    return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
  }
}
