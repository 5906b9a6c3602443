/*
 * Base of the VIN basic result activity: unlike its siblings it uses its own layout, and it
 * injects once from a context-available listener.
 */
package com.fenrimex.android.ui.service.history.result.basic;

import com.fenrimex.android.ui.base.BaseActivity;

import jalnenia.ActivityInjector;
import jalnenia.VINBasicResultEntryPoint;

public abstract class Hilt_VINBasicResultActivity extends BaseActivity {
   public boolean injected;

   public Hilt_VINBasicResultActivity() {
      super(com.fenrimex.android.R.layout.activity_vin_basic_result);
      this.injected = false;
      this.addOnContextAvailableListener(new ActivityInjector(this));
   }

   @Override
   public final void injectOnce() {
      // The guard is set first, so repeated calls skip injection.
      if (!this.injected) {
         this.injected = true;
         VINBasicResultEntryPoint entryPoint = (VINBasicResultEntryPoint)this.generatedComponent();
         VINBasicResultActivity activity = (VINBasicResultActivity)this;
         entryPoint.injectVINBasicResultActivity();
      }
   }
}
