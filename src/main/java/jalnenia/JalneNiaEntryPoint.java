package jalnenia;

/**
 * Component side of the VIN result activity injection, called once by ActivityInjector.
 */
public interface JalneNiaEntryPoint {
    void injectVINBasicResultActivity();
}
