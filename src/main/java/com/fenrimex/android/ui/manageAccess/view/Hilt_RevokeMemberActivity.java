/*
 * Base of the revoke-member activity, adding a RevokeMemberContextListener at construction;
 * inject() runs injectRevokeMemberActivity through the generated component at most once per
 * instance, guarded by injected.
 */
package com.fenrimex.android.ui.manageAccess.view;

import com.fenrimex.android.ui.base.BaseActivity;

import app.manageaccess.callbacks.RevokeMemberContextListener;
import app.manageaccess.callbacks.RevokeMemberInjector;

public abstract class Hilt_RevokeMemberActivity extends BaseActivity {
    public Hilt_RevokeMemberActivity() {
        // Unlike the invite and manage-access screens, this one uses the manage-access detail
        // layout instead of the container.
        super(com.fenrimex.android.R.layout.activity_manage_access_detail);
        this.addOnContextAvailableListener(new RevokeMemberContextListener(this));
    }

    public boolean injected = false;

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            RevokeMemberInjector injector = (RevokeMemberInjector) this.generatedComponent();
            injector.injectRevokeMemberActivity();
        }
    }
}
