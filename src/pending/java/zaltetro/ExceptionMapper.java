/*
 * Result function that casts its argument to Exception and returns null for every input.
 */
package zaltetro;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class ExceptionMapper implements ResultFunction {
    @Override
    @NullableDecl
    public final Object apply(@NullableDecl Object obj) {
        Exception exception = (Exception) obj;
        return null;
    }
}
