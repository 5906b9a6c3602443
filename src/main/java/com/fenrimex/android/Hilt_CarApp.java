/*
 * Makes the application inject its own members once at startup: onCreate casts the component kept
 * by componentManager to the generated injector and calls injectCarApp, and only then lets the
 * platform's onCreate run.
 */
package com.fenrimex.android;

import android.app.Application;

import appinjection.com_fenrimex_android_Hilt_CarApp_GeneratedInjector;
import componentholders.ComponentHolder;
import componentmanagers.AppComponentManager;

public abstract class Hilt_CarApp extends Application implements ComponentHolder {
    /**
     * The supplier builds the app's component the first time it is asked for.
     */
    public final AppComponentManager componentManager = new AppComponentManager(() -> {
        // The cast fails with a ClassCastException unless the running application is a CarApp.
        return new AppComponent((CarApp) this);
    });

    @Override
    public final Object component() {
        return componentManager.getComponent();
    }

    public boolean injected = false;

    @Override
    public void onCreate() {
        if (!injected) {
            injected = true;
            com_fenrimex_android_Hilt_CarApp_GeneratedInjector injector =
                    (com_fenrimex_android_Hilt_CarApp_GeneratedInjector) component();
            injector.injectCarApp();
        }
        super.onCreate();
    }
}
