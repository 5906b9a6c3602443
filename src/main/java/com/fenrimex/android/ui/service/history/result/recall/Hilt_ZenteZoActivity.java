package com.fenrimex.android.ui.service.history.result.recall;

import app.zentezo.ZenteZoComponent;
import app.zentezo.ZenteZoContextListener;

import com.fenrimex.android.ui.base.BaseActivity;

/**
 * Uses the recall-result layout; injection is registered as a context-available listener so it
 * runs before creation code.
 */
public abstract class Hilt_ZenteZoActivity extends BaseActivity {
   public boolean injected;

   public Hilt_ZenteZoActivity() {
      super(com.fenrimex.android.R.layout.activity_vin_recall_result);
      this.injected = false;
      this.addOnContextAvailableListener(new ZenteZoContextListener(this));
   }

   /**
    * Only the first call injects, because the flag is set before the component is invoked.
    */
   @Override
   public final void injectOnce() {
      if (!this.injected) {
         this.injected = true;
         ZenteZoComponent component = (ZenteZoComponent)this.generatedComponent();
         ZenteZoActivity activity = (ZenteZoActivity)this;
         component.inject();
      }
   }
}
