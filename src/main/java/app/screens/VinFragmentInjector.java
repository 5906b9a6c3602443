/*
 * Component contract used by CheckVinFragmentBase to field-inject the check-VIN fragment once.
 */
package app.screens;

public interface VinFragmentInjector {

    void injectFragment();

}
