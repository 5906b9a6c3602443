/*
 * Base of the service detail activity: it uses the shared container layout and injects the
 * activity once via a listener registered at construction.
 */
package com.fenrimex.android.ui.service.detail;

import app.servicedetail.ServiceDetailActivityContextListener;
import app.servicedetail.ServiceDetailInjector;

import com.fenrimex.android.ui.base.BaseActivity;

public abstract class Hilt_ServiceDetailActivity extends BaseActivity {
   public boolean injected;

   public Hilt_ServiceDetailActivity() {
      super(com.fenrimex.android.R.layout.activity_container);
      this.injected = false;
      this.addOnContextAvailableListener(new ServiceDetailActivityContextListener(this));
   }

   @Override
   public final void injectOnce() {
      // Set first, so any later call returns at once; the cast requires the instance to be a
      // ServiceDetailActivity.
      if (!this.injected) {
         this.injected = true;
         ServiceDetailInjector injector = (ServiceDetailInjector)this.generatedComponent();
         ServiceDetailActivity activity = (ServiceDetailActivity)this;
         injector.injectActivity();
      }
   }
}
