/*
 * Adds a getArity query, its parameter count, to rc.f_2.
 */
package reflection.support;

public interface FunctionWithArity<R> extends rc.f_2<R> {
    int getArity();
}
