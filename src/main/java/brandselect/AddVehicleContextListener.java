/*
 * Injects the add-vehicle activity the first time a context becomes available. It casts the
 * activity's generated Hilt component to AddVehicleInjector and calls its inject method.
 */
package brandselect;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.fenrimex.android.ui.garage.select.AddVehicleActivity;
import com.fenrimex.android.ui.garage.select.Hilt_AddVehicleActivity;

/**
 * Listener to inject AddVehicleActivity when context becomes available.
 */
public final class AddVehicleContextListener implements OnContextAvailableListener {

    public final Hilt_AddVehicleActivity hiltActivity;

    public AddVehicleContextListener(Hilt_AddVehicleActivity activity) {
        this.hiltActivity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The injected flag lives on the activity, so later context callbacks skip a second
        // injection. So does any other code that sets the flag first.
        if (!hiltActivity.injected) {
            hiltActivity.injected = true;
            AddVehicleInjector injector = (AddVehicleInjector) hiltActivity.generatedComponent();
            AddVehicleActivity activity = (AddVehicleActivity) hiltActivity;
            injector.injectAddVehicleActivity();
        }
    }
}
