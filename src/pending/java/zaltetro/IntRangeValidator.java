/*
 * Singleton verifier that accepts exactly 0 and 1 and rejects every other int.
 */
package zaltetro;

public final class IntRangeValidator implements ValueVerifier {
    public static final IntRangeValidator INSTANCE = new IntRangeValidator();

    @Override
    public final boolean isValid(int i) {
        if (i == 0 || i == 1) {
            return true;
        }
        return false;
    }
}
