/*
 * The single call through which VINBasicResultActivity's dependencies are injected.
 */
package jalnenia;

/**
 * Component side of the VIN result activity injection, called once by ActivityInjector.
 */
public interface VINBasicResultEntryPoint {
    void injectVINBasicResultActivity();
}
