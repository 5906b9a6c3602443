/*
 * Base of the service record history activity: it inflates the shared container layout and
 * registers a listener that triggers injection once the context exists.
 */
package com.fenrimex.android.ui.service.history;

import app.screens.ServiceRecordActivityInjector;
import app.screens.ServiceRecordContextListener;

import com.fenrimex.android.ui.base.BaseActivity;

public abstract class Hilt_ServiceRecordHistoryActivity extends BaseActivity {
   public boolean injected;

   public Hilt_ServiceRecordHistoryActivity() {
      super(com.fenrimex.android.R.layout.activity_container);
      this.injected = false;
      this.addOnContextAvailableListener(new ServiceRecordContextListener(this));
   }

   @Override
   public final void injectOnce() {
      // The flag is flipped before the component call, so later calls skip injection.
      if (!this.injected) {
         this.injected = true;
         ServiceRecordActivityInjector injector = (ServiceRecordActivityInjector)this.generatedComponent();
         ServiceRecordHistoryActivity activity = (ServiceRecordHistoryActivity)this;
         injector.injectServiceRecordHistoryActivity();
      }
   }
}
