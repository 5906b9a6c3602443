/*
 * Listener that injects the service detail activity when a context becomes available. It casts the
 * activity's generated component to ServiceDetailInjector and calls injectActivity on it.
 */
package app.servicedetail;

import android.content.Context;

import com.fenrimex.android.ui.service.detail.Hilt_ServiceDetailActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ServiceDetailActivityContextListener implements OnContextAvailableListener {

    public final Hilt_ServiceDetailActivity activity;

    public ServiceDetailActivityContextListener(Hilt_ServiceDetailActivity hiltServiceDetailActivity) {
        this.activity = hiltServiceDetailActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        Hilt_ServiceDetailActivity hiltServiceDetailActivity = this.activity;
        // The flag is set before the call, so if this listener runs again on the same activity,
        // injection is not repeated.
        if (!hiltServiceDetailActivity.injected) {
            hiltServiceDetailActivity.injected = true;
            ((ServiceDetailInjector) hiltServiceDetailActivity.generatedComponent()).injectActivity();
        }
    }
}
