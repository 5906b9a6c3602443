/*
 * Sets up the add-vehicle activity on the container layout with a context-available listener;
 * inject() turns the generated component into an AddVehicleInjector and injects the activity,
 * setting injected first so repeat calls return at once.
 */
package com.fenrimex.android.ui.garage.select;

import com.fenrimex.android.ui.base.BaseActivity;

import brandselect.AddVehicleContextListener;
import brandselect.AddVehicleInjector;

public abstract class Hilt_AddVehicleActivity extends BaseActivity {
    public Hilt_AddVehicleActivity() {
        super(com.fenrimex.android.R.layout.activity_container);
        this.addOnContextAvailableListener(new AddVehicleContextListener(this));
    }

    public boolean injected = false;

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            AddVehicleInjector injector = (AddVehicleInjector) this.generatedComponent();
            injector.injectAddVehicleActivity();
        }
    }
}
