/*
 * Base of the paywall activity: it sets the paywall layout and injects once through the paywall
 * component after the context is available.
 */
package com.fenrimex.android.ui.paywall;

import com.fenrimex.android.ui.base.BaseActivity;

import paywall.PaywallActivityInjector;
import paywall.PaywallActivityInjectorComponent;

public abstract class Hilt_PaywallActivity extends BaseActivity {
   public boolean injected;

   public Hilt_PaywallActivity() {
      super(com.fenrimex.android.R.layout.activity_paywall);
      this.injected = false;
      this.addOnContextAvailableListener(new PaywallActivityInjector(this));
   }

   @Override
   public final void injectOnce() {
      // The flag makes repeat calls do nothing; here the activity itself is passed to inject.
      if (!this.injected) {
         this.injected = true;
         ((PaywallActivityInjectorComponent)this.generatedComponent()).inject((PaywallActivity)this);
      }
   }
}
