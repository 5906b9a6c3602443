/*
 * Empty interface with no members; it serves only as a type to implement or test.
 */
package zaltetro;

public interface Tagged {
}
