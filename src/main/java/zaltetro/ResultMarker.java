/*
 * Declares an empty marker interface with no methods for implementers to provide.
 */
package zaltetro;

public interface ResultMarker {
}
