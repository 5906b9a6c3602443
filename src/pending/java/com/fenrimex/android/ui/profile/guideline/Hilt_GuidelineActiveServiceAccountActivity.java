/*
 * Abstract base activity that runs one-time injection: inject() casts the generated component to
 * GuidelineActivityInjector, and the injected flag makes any later call do nothing.
 */
package com.fenrimex.android.ui.profile.guideline;

import com.fenrimex.android.ui.base.BaseActivity;

import guidelineinjection.GuidelineActivityInjector;

public abstract class Hilt_GuidelineActiveServiceAccountActivity extends BaseActivity {
    public boolean injected = false;

    public Hilt_GuidelineActiveServiceAccountActivity(int i) {
        super(i);
    }

    @Override // com.fenrimex.android.ui.base.BaseActivity
    public final void inject() {
        // Flag is set before any work, so repeated calls return immediately.
        if (!this.injected) {
            this.injected = true;
            GuidelineActivityInjector injector = (GuidelineActivityInjector) generatedComponent();
            // This cast throws unless the runtime instance is
            // GuidelineActiveServiceAccountActivity.
            GuidelineActiveServiceAccountActivity activity = (GuidelineActiveServiceAccountActivity) this;
            // Nothing is injected into this activity; the component is only cast and null-checked.
            injector.getClass();
        }
    }
}
