package app.ui.fragment;

import android.content.Context;

import com.fenrimex.android.ui.base.Hilt_BaseActivity;

/**
 * Runs injection for the activity when a context becomes available.
 */
public final class ActivityContextListener implements e.b_2 {
   public final Hilt_BaseActivity activity;

   @Override
   public final void a(Context context) {
      // The supplied context is not used; the callback only serves as the trigger.
      this.activity.inject();
   }

   public ActivityContextListener(Hilt_BaseActivity activity) {
      this.activity = activity;
   }
}
