/*
 * Ends the splash. proceedBlock stores the billing answer when a provider instance exists, then
 * opens the next screen only from inside the consent callback, so navigation waits on consent.
 * Each path in openNextScreen starts one activity and finishes the splash.
 */
package com.fenrimex.android.ui.splash

import analytics.model.DisplayCondition
import app.extensions.startActivity
import app.location.ActivityHolder
import com.fenrimex.android.ui.main.MainActivity
import com.fenrimex.android.ui.oboarding.OnboardingActivity
import paywall.ProviderHolder

/**
 * Once billing has told whether the user has bought premium: keeps it in the one premium flag, asks for the user's
 * consent (which then sets up the ads), then leaves the splash for onboarding on the first start, else for the main
 * screen, through the paywall first where Remote Config shows it at launch to a user who has not bought.
 */
fun proceedBlock(isSubscribed: Boolean, activity: SplashActivity) {
    ProviderHolder.provider.getInstance()?.enabled = isSubscribed
    ActivityHolder(activity).requestConsent(activity.presenter) { openNextScreen(activity) }
}

private fun openNextScreen(activity: SplashActivity) {
    // The flag defaults to true, so a missing pref counts as a first start; the return keeps the
    // main-screen path from also running.
    if (activity.presenter.prefs.getBoolean("KEY_FIRST_TIME_OPEN_APP", true)) {
        activity.startActivity(OnboardingActivity::class.java)
        activity.finish()
        return
    }
    // Any missing link gives false and skips the paywall: no config, no condition list, no
    // AT_LAUNCH entry or a null value.
    val atLaunch = activity.remoteConfig?.paywallCondition?.data
        ?.firstOrNull { it.name == DisplayCondition.AT_LAUNCH.condition }?.value ?: false
    if (atLaunch) {
        activity.observer.requestPurchased(activity, DisplayCondition.AT_LAUNCH.condition) {
            activity.startActivity(MainActivity::class.java)
            activity.finish()
        }
    } else {
        activity.startActivity(MainActivity::class.java)
        activity.finish()
    }
}
