/*
 * Injection entry point that the activity context listener calls on the generated component.
 */
package app.servicedetail;

public interface ServiceDetailInjector {
    void injectActivity();
}
