package app.zentezo;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.fenrimex.android.ui.service.history.result.recall.Hilt_ZenteZoActivity;

/** Runs the injection of a {@link Hilt_ZenteZoActivity} the first time its context is available. */
public final class ZenteZoContextListener implements OnContextAvailableListener {

    public final Hilt_ZenteZoActivity activity;

    public ZenteZoContextListener(Hilt_ZenteZoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.injectOnce();
    }
}
