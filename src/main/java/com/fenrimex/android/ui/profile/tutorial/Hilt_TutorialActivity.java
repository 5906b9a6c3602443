package com.fenrimex.android.ui.profile.tutorial;

import tutorialinjection.TutorialActivityInjector;

import com.fenrimex.android.ui.base.BaseActivity;

/**
 * Base for the tutorial activity.
 */
public abstract class Hilt_TutorialActivity extends BaseActivity {
    public boolean injected = false;

    /**
     * The int is passed unchanged to BaseActivity.
     */
    public Hilt_TutorialActivity(int i) {
        super(i);
    }

    @Override // com.fenrimex.android.ui.base.BaseActivity
    public final void inject() {
        // Guarded so repeated inject() calls request the component only once.
        if (!this.injected) {
            this.injected = true;
            TutorialActivityInjector injector = (TutorialActivityInjector) generatedComponent();
            // Nothing is injected into this activity; the component is only cast and null-checked.
            injector.getClass();
        }
    }
}
