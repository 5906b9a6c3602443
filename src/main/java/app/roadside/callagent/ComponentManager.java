/*
 * A single-method contract for running injection of the call-agent sheet.
 */
package app.roadside.callagent;

/**
 * Implemented by the component that BaseInjectableFragment's generatedComponent() returns; it injects
 * the call-agent sheet.
 */
public interface ComponentManager {
    void inject();
}
