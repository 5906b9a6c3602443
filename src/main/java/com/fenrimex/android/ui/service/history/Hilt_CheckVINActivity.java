/*
 * Base of the VIN check activity: it inflates the container layout and runs one-time injection
 * from a context-available listener.
 */
package com.fenrimex.android.ui.service.history;

import app.screens.CheckVinContextListener;
import app.screens.ComponentInjector;

import com.fenrimex.android.ui.base.BaseActivity;

public abstract class Hilt_CheckVINActivity extends BaseActivity {
   public boolean injected;

   public Hilt_CheckVINActivity() {
      super(com.fenrimex.android.R.layout.activity_container);
      this.injected = false;
      this.addOnContextAvailableListener(new CheckVinContextListener(this));
   }

   @Override
   public final void injectOnce() {
      // Set before injecting, so a second call from any path does nothing.
      if (!this.injected) {
         this.injected = true;
         ComponentInjector injector = (ComponentInjector)this.generatedComponent();
         CheckVINActivity activity = (CheckVINActivity)this;
         injector.inject();
      }
   }
}
