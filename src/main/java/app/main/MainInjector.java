/*
 * A single-method contract for whatever injects the main activity.
 */
package app.main;

/**
 * Injector for the main activity.
 */
public interface MainInjector {
    void injectMainActivity();
}
