/*
 * Calls inject() on the Hilt_GarageActivity it was built with on every onContextAvailable call.
 * The context it receives is ignored, and the activity is kept in a public field.
 */
package garageinjection;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.fenrimex.android.ui.garage.Hilt_GarageActivity;

/**
 * Injects GarageActivity once, when its context first becomes available (as Hilt's generated
 * activity base does).
 */
public final class GarageContextListener implements OnContextAvailableListener {

    public final Hilt_GarageActivity hiltActivity;

    public GarageContextListener(Hilt_GarageActivity activity) {
        this.hiltActivity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        hiltActivity.inject();
    }
}
