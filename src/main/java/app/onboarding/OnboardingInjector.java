/*
 * Injects the onboarding activity's dependencies the first time a context becomes available,
 * guarded by the activity's injected flag so later callbacks do nothing. The generated component
 * is cast to OnboardingComponent and its inject hook is run.
 */
package app.onboarding;

import android.content.Context;

import com.fenrimex.android.ui.oboarding.Hilt_OnboardingActivity;
import com.fenrimex.android.ui.oboarding.OnboardingActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class OnboardingInjector implements OnContextAvailableListener {
    public final Hilt_OnboardingActivity activity;

    public OnboardingInjector(Hilt_OnboardingActivity hiltOnboardingActivity) {
        this.activity = hiltOnboardingActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_OnboardingActivity hiltOnboardingActivity = this.activity;
        if (hiltOnboardingActivity.injected) {
            return;
        }
        // The flag is set before inject runs, so a re-entrant callback during injection also
        // returns early.
        hiltOnboardingActivity.injected = true;
        OnboardingComponent component = (OnboardingComponent) hiltOnboardingActivity.generatedComponent();
        OnboardingActivity onboardingActivity = (OnboardingActivity) hiltOnboardingActivity;
        component.inject();
    }
}
