/*
 * Listens for a context to become available and reacts by calling inject on the stored
 * Hilt_BaseActivity, so injection runs only after a context exists.
 */
package app.ui.fragment;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.fenrimex.android.ui.base.Hilt_BaseActivity;

public final class ActivityContextListener implements OnContextAvailableListener {
   public final Hilt_BaseActivity activity;

   @Override
   public final void onContextAvailable(Context context) {
      this.activity.inject();
   }

   public ActivityContextListener(Hilt_BaseActivity activity) {
      this.activity = activity;
   }
}
