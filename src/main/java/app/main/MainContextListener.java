/*
 * Calls inject on the activity it holds whenever a context becomes available; context-aware
 * activities dispatch this inside onCreate, so injected fields are ready once super.onCreate
 * returns.
 */
package app.main;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.fenrimex.android.ui.main.Hilt_MainActivity;

/**
 * Injects the main activity once its context is available.
 */
public final class MainContextListener implements OnContextAvailableListener {
    public final Hilt_MainActivity activity;

    public MainContextListener(Hilt_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.inject();
    }
}
