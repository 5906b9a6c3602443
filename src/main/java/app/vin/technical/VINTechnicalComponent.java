/*
 * Component contract with one no-argument inject call, which the activity's context listener
 * calls.
 */
package app.vin.technical;

public interface VINTechnicalComponent {
    void inject();
}
