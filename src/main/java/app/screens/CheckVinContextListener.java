/*
 * Runs field injection for the check-VIN activity once its context becomes available; the
 * activity's shared injected flag is set before injecting, so later context callbacks do nothing.
 */
package app.screens;

import android.content.Context;

import com.fenrimex.android.ui.service.history.CheckVINActivity;
import com.fenrimex.android.ui.service.history.Hilt_CheckVINActivity;

/** Runs the injection of a {@link Hilt_CheckVINActivity} the first time it is called. */
public final class CheckVinContextListener implements androidx.activity.contextaware.OnContextAvailableListener {

    public final Hilt_CheckVINActivity activity;

    public CheckVinContextListener(Hilt_CheckVINActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            // The component comes from the activity's own component manager and must implement
            // ComponentInjector, or this cast fails.
            ComponentInjector injector = (ComponentInjector) activity.generatedComponent();
            CheckVINActivity checkVinActivity = (CheckVINActivity) activity;
            injector.inject();
        }
    }

}
