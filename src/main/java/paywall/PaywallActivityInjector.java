/*
 * Context-available listener that runs Hilt member injection into the paywall activity once. It
 * sets the activity's injected flag before calling inject on the generated component, so later
 * context callbacks skip injection.
 */
package paywall;

import android.content.Context;

import com.fenrimex.android.ui.paywall.Hilt_PaywallActivity;
import com.fenrimex.android.ui.paywall.PaywallActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class PaywallActivityInjector implements OnContextAvailableListener {
    public final Hilt_PaywallActivity activity;

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_PaywallActivity activity = this.activity;
        if (!activity.injected) {
            activity.injected = true;
            ((PaywallActivityInjectorComponent) activity.generatedComponent()).inject((PaywallActivity) activity);
        }
    }

    public PaywallActivityInjector(Hilt_PaywallActivity activity) {
        this.activity = activity;
    }
}
