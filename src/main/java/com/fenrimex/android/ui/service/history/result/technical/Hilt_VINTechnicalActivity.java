/*
 * Base of the VIN technical activity: it uses the container layout, and injection runs once when
 * the context becomes available.
 */
package com.fenrimex.android.ui.service.history.result.technical;

import com.fenrimex.android.ui.base.BaseActivity;

import app.vin.technical.VINTechnicalComponent;
import app.vin.technical.VINTechnicalContextListener;

public abstract class Hilt_VINTechnicalActivity extends BaseActivity {
   public boolean injected;

   public Hilt_VINTechnicalActivity() {
      super(com.fenrimex.android.R.layout.activity_container);
      this.injected = false;
      this.addOnContextAvailableListener(new VINTechnicalContextListener(this));
   }

   @Override
   public final void injectOnce() {
      // Set before the component call, so later calls return at once.
      if (!this.injected) {
         this.injected = true;
         VINTechnicalComponent component = (VINTechnicalComponent)this.generatedComponent();
         VINTechnicalActivity activity = (VINTechnicalActivity)this;
         component.inject();
      }
   }
}
