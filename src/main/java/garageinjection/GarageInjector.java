/*
 * The single call through which GarageActivity's dependencies are injected.
 */
package garageinjection;

/**
 * Implemented by GarageActivity's component; cast to by Hilt_GarageActivity and GarageContextListener.
 */
public interface GarageInjector {
    void injectGarageActivity();
}
