/*
 * Holds the generated base activity in a final field, so the listener always injects the activity
 * it was made for. Context-aware activities call these listeners inside onCreate, so injected
 * fields are set once super.onCreate returns.
 */
package app.manageaccess.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.fenrimex.android.ui.manageAccess.view.Hilt_RevokeMemberActivity;

/**
 * Injects RevokeMemberActivity once, when its context first becomes available (as Hilt's generated
 * activity base does).
 */
public final class RevokeMemberContextListener implements OnContextAvailableListener {

    public final Hilt_RevokeMemberActivity hiltActivity;

    public RevokeMemberContextListener(Hilt_RevokeMemberActivity activity) {
        this.hiltActivity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        hiltActivity.inject();
    }
}
