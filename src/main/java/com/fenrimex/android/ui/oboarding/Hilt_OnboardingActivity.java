/*
 * Base of the onboarding activity: it sets the activity's layout and registers a listener that
 * runs injection once the context is available.
 */
package com.fenrimex.android.ui.oboarding;

import app.onboarding.OnboardingComponent;
import app.onboarding.OnboardingInjector;

import com.fenrimex.android.ui.base.BaseActivity;

public abstract class Hilt_OnboardingActivity extends BaseActivity {
   public boolean injected;

   public Hilt_OnboardingActivity() {
      super(com.fenrimex.android.R.layout.activity_onboarding);
      this.injected = false;
      this.addOnContextAvailableListener(new OnboardingInjector(this));
   }

   @Override
   public final void injectOnce() {
      // The flag is set before the component call, so later calls return at once.
      if (!this.injected) {
         this.injected = true;
         OnboardingComponent component = (OnboardingComponent)this.generatedComponent();
         OnboardingActivity activity = (OnboardingActivity)this;
         component.inject();
      }
   }
}
