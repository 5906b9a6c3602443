/*
 * Base class that RecallActivity extends. The constructor hands the recall-result layout id to
 * BaseActivity, clears the injected flag and registers RecallContextListener with this activity.
 * injectOnce then injects through the component taken from generatedComponent.
 */
package com.fenrimex.android.ui.service.history.result.recall;

import app.zentezo.RecallComponent;
import app.zentezo.RecallContextListener;

import com.fenrimex.android.ui.base.BaseActivity;

/**
 * Uses the recall-result layout; injection is registered as a context-available listener so it
 * runs before creation code.
 */
public abstract class Hilt_RecallActivity extends BaseActivity {
   /**
    * Starts false in the constructor; only injectOnce sets it to true.
    */
   public boolean injected;

   public Hilt_RecallActivity() {
      super(com.fenrimex.android.R.layout.activity_vin_recall_result);
      this.injected = false;
      this.addOnContextAvailableListener(new RecallContextListener(this));
   }

   /**
    * Only the first call injects, because the flag is set before the component is invoked.
    */
   @Override
   public final void injectOnce() {
      if (!this.injected) {
         this.injected = true;
         RecallComponent component = (RecallComponent)this.generatedComponent();
         RecallActivity activity = (RecallActivity)this;
         component.inject();
      }
   }
}
