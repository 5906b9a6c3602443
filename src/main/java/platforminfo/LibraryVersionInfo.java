/*
 * Abstract pair of accessors for a library name and version.
 */
package platforminfo;

public abstract class LibraryVersionInfo {
  public abstract String libraryName();

  public abstract String version();
}
