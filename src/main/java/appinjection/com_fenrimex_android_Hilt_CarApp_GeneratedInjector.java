/*
 * Injection hook for the application; AppComponent implements injectCarApp as a no-op.
 */
package appinjection;

/**
 * Injector of the application, as Hilt generates one for CarApp; the app's component implements it.
 */
public interface com_fenrimex_android_Hilt_CarApp_GeneratedInjector {
    void injectCarApp();
}
