/*
 * Base of the invite-member activity: the constructor passes the container layout up and adds an
 * InviteMemberContextListener, and inject() flips the public injected flag before asking the
 * InviteMemberInjector component to inject, so only the first call has any effect.
 */
package com.fenrimex.android.ui.manageAccess.view;

import com.fenrimex.android.ui.base.BaseActivity;

import app.manageaccess.callbacks.InviteMemberContextListener;
import app.manageaccess.callbacks.InviteMemberInjector;

public abstract class Hilt_InviteMemberActivity extends BaseActivity {
    public Hilt_InviteMemberActivity() {
        super(com.fenrimex.android.R.layout.activity_container);
        this.addOnContextAvailableListener(new InviteMemberContextListener(this));
    }

    public boolean injected = false;

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            InviteMemberInjector injector = (InviteMemberInjector) this.generatedComponent();
            injector.injectInviteMemberActivity();
        }
    }
}
