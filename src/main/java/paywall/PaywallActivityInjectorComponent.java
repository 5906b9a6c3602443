/*
 * The activity's generated component is cast to this interface so that it can inject a
 * PaywallActivity.
 */
package paywall;

import com.fenrimex.android.ui.paywall.PaywallActivity;

public interface PaywallActivityInjectorComponent {
    void inject(PaywallActivity activity);
}
