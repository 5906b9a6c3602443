/*
 * Listener added to a recall activity. It calls the activity's injectOnce each time a context
 * becomes available and ignores the context it is given.
 */
package app.zentezo;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.fenrimex.android.ui.service.history.result.recall.Hilt_RecallActivity;

/** Runs the injection of a {@link Hilt_RecallActivity} the first time its context is available. */
public final class RecallContextListener implements OnContextAvailableListener {

    public final Hilt_RecallActivity activity;

    public RecallContextListener(Hilt_RecallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The context argument is unused because injection works from the activity held in the
        // field.
        activity.injectOnce();
    }
}
