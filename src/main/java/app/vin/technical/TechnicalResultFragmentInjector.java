/*
 * Injection hook with no argument; the ActivityComponent that implements it already holds its
 * target.
 */
package app.vin.technical;

/**
 * Type the result fragment's component is cast to on attach before injecting.
 */
public interface TechnicalResultFragmentInjector {
    void inject();
}
