/*
 * On the first context-available callback, injects the Hilt VIN technical activity it wraps by
 * casting the activity's generated component to VINTechnicalComponent and calling inject. The
 * activity's injected flag is the shared state: it is set before inject runs, so later callbacks
 * find it true and do nothing.
 */
package app.vin.technical;

import android.content.Context;

import com.fenrimex.android.ui.service.history.result.technical.Hilt_VINTechnicalActivity;
import com.fenrimex.android.ui.service.history.result.technical.VINTechnicalActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class VINTechnicalContextListener implements OnContextAvailableListener {

    public final Hilt_VINTechnicalActivity activity;

    public VINTechnicalContextListener(Hilt_VINTechnicalActivity hiltVINTechnicalActivity) {
        activity = hiltVINTechnicalActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_VINTechnicalActivity injectVINTechnicalActivity = activity;
        // A repeated callback on the same activity exits here, so inject runs at most once per
        // activity.
        if (!injectVINTechnicalActivity.injected) {
            injectVINTechnicalActivity.injected = true;
            VINTechnicalComponent vinTechnicalComponent = (VINTechnicalComponent) injectVINTechnicalActivity.generatedComponent();
            VINTechnicalActivity vinTechnicalActivity = (VINTechnicalActivity) injectVINTechnicalActivity;
            vinTechnicalComponent.inject();
        }
    }

}
