/*
 * Callback that leaves onboarding for the main screen: it reports the ONBOARDING_HOME condition
 * when the activity has an AnalyticsTracker, starts MainActivity, then finishes the onboarding
 * activity so it leaves the back stack.
 */
package app.onboarding;

import com.fenrimex.android.ui.main.MainActivity;
import com.fenrimex.android.ui.oboarding.OnboardingActivity;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.extensions.ActivityExKt;

import analytics.model.AnalyticsTracker;
import analytics.model.OnboardingCondition;

public final class NavigateHomeAction extends Lambda implements Function0 {
    public final OnboardingActivity activity;

    @Override
    public final Object invoke() {
        AnalyticsTracker consentManager = this.activity.getConsentManager();
        // A null tracker only skips the report; navigation still happens.
        if (consentManager != null) {
            consentManager.trackCondition(OnboardingCondition.ONBOARDING_HOME.getCondition());
        }
        ActivityExKt.startActivity(this.activity, MainActivity.class);
        this.activity.finish();
        return Unit.INSTANCE;
    }

    public NavigateHomeAction(OnboardingActivity onboardingActivity) {
        super(0);
        this.activity = onboardingActivity;
    }
}
