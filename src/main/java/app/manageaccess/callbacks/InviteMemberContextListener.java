/*
 * Stores the generated base activity in a final field, so the listener always injects the activity
 * it was made for. Context-aware activities run these listeners inside onCreate, so injected
 * fields are ready once super.onCreate returns.
 */
package app.manageaccess.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.fenrimex.android.ui.manageAccess.view.Hilt_InviteMemberActivity;

/**
 * Injects InviteMemberActivity once, when its context first becomes available (as Hilt's generated
 * activity base does).
 */
public final class InviteMemberContextListener implements OnContextAvailableListener {

    public final Hilt_InviteMemberActivity hiltActivity;

    public InviteMemberContextListener(Hilt_InviteMemberActivity activity) {
        this.hiltActivity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        hiltActivity.inject();
    }
}
