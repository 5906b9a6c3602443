/*
 * Base of the main activity, built on the activity_main layout rather than the shared container;
 * inject() casts the generated component to MainInjector and runs injectMainActivity only while
 * the injected flag is still false.
 */
package com.fenrimex.android.ui.main;

import com.fenrimex.android.ui.base.BaseActivity;

import app.main.MainContextListener;
import app.main.MainInjector;

public abstract class Hilt_MainActivity extends BaseActivity {
    public Hilt_MainActivity() {
        super(com.fenrimex.android.R.layout.activity_main);
        this.addOnContextAvailableListener(new MainContextListener(this));
    }

    public boolean injected = false;

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            MainInjector injector = (MainInjector) this.generatedComponent();
            injector.injectMainActivity();
        }
    }
}
