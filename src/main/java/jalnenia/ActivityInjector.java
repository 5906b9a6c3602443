/*
 * Context-available callback for a VIN result activity: the first time it fires it marks the
 * activity injected, casts its generated component to VINBasicResultEntryPoint and calls
 * injectVINBasicResultActivity.
 */
package jalnenia;

import android.content.Context;

import com.fenrimex.android.ui.service.history.result.basic.Hilt_VINBasicResultActivity;
import com.fenrimex.android.ui.service.history.result.basic.VINBasicResultActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

// Injects the VIN result activity once its context is available.
public final class ActivityInjector implements OnContextAvailableListener {

    public final Hilt_VINBasicResultActivity activity;

    public ActivityInjector(Hilt_VINBasicResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Setting the flag before injecting makes every later callback on the same activity do
        // nothing.
        if (!activity.injected) {
            activity.injected = true;

            VINBasicResultEntryPoint component = (VINBasicResultEntryPoint) activity.generatedComponent();
            VINBasicResultActivity resultActivity = (VINBasicResultActivity) activity;
            component.injectVINBasicResultActivity();
        }
    }
}
