/*
 * Contract for any object that returns an rc.f_2 function through getFunction.
 */
package reflection.support;

public interface FunctionProvider {

    rc.f_2<?> getFunction();
}
