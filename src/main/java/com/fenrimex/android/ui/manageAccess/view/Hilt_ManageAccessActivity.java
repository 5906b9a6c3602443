/*
 * Gives the manage-access activity the container layout and a ManageAccessContextListener;
 * inject() obtains the ManageAccessInjector from the generated component and calls
 * injectManageAccessActivity once, since the injected flag is checked on entry and set before the
 * call.
 */
package com.fenrimex.android.ui.manageAccess.view;

import com.fenrimex.android.ui.base.BaseActivity;

import app.manageaccess.callbacks.ManageAccessContextListener;
import app.manageaccess.callbacks.ManageAccessInjector;

public abstract class Hilt_ManageAccessActivity extends BaseActivity {
    public Hilt_ManageAccessActivity() {
        super(com.fenrimex.android.R.layout.activity_container);
        this.addOnContextAvailableListener(new ManageAccessContextListener(this));
    }

    public boolean injected = false;

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            ManageAccessInjector injector = (ManageAccessInjector) this.generatedComponent();
            injector.injectManageAccessActivity();
        }
    }
}
