/*
 * Keeps the generated base activity in a final field, so the listener always injects the activity
 * it was built for. Context-aware activities dispatch these listeners during onCreate, so injected
 * fields are in place once super.onCreate returns.
 */
package app.manageaccess.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.fenrimex.android.ui.manageAccess.view.Hilt_ManageAccessActivity;

/**
 * Injects ManageAccessActivity once, when its context first becomes available (as Hilt's generated
 * activity base does).
 */
public final class ManageAccessContextListener implements OnContextAvailableListener {

    public final Hilt_ManageAccessActivity hiltActivity;

    public ManageAccessContextListener(Hilt_ManageAccessActivity activity) {
        this.hiltActivity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        hiltActivity.inject();
    }
}
