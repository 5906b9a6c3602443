/*
 * Base of the garage screen's activity: the constructor gives BaseActivity the container layout
 * and adds a context-available listener, and inject() casts the generated component to
 * GarageInjector and injects once, guarded by the injected flag.
 */
package com.fenrimex.android.ui.garage;

import com.fenrimex.android.ui.base.BaseActivity;

import garageinjection.GarageContextListener;
import garageinjection.GarageInjector;

public abstract class Hilt_GarageActivity extends BaseActivity {
    public Hilt_GarageActivity() {
        super(com.fenrimex.android.R.layout.activity_container);
        this.addOnContextAvailableListener(new GarageContextListener(this));
    }

    public boolean injected = false;

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            GarageInjector injector = (GarageInjector) this.generatedComponent();
            injector.injectGarageActivity();
        }
    }
}
