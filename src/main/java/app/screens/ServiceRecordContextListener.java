/*
 * Runs field injection for the service-record history activity when its context becomes available.
 * The activity's injected flag is checked and set first, so only the first callback injects. The
 * activity's generated component must implement ServiceRecordActivityInjector, whose method then
 * performs the injection.
 */
package app.screens;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

import com.fenrimex.android.ui.service.history.Hilt_ServiceRecordHistoryActivity;
import com.fenrimex.android.ui.service.history.ServiceRecordHistoryActivity;

/**
 * Runs the injection of a
 * {@link Hilt_ServiceRecordHistoryActivity} the first time it is called.
 */
public final class ServiceRecordContextListener implements OnContextAvailableListener {

    public final Hilt_ServiceRecordHistoryActivity activity;

    public ServiceRecordContextListener(Hilt_ServiceRecordHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // Setting the flag before injecting keeps repeated context callbacks from injecting twice.
        if (!activity.injected) {
            activity.injected = true;
            ServiceRecordActivityInjector injector = (ServiceRecordActivityInjector) activity.generatedComponent();
            ServiceRecordHistoryActivity historyActivity = (ServiceRecordHistoryActivity) activity;
            injector.injectServiceRecordHistoryActivity();
        }
    }

}
