/*
 * Sends consent-manager tracking as the user swipes through onboarding. Each newly selected page
 * index is mapped onto the OnboardingEvent and OnboardingCondition enums by their order.
 */
package app.onboarding

import analytics.model.OnboardingCondition
import analytics.model.OnboardingEvent
import androidx.viewpager.widget.ViewPager
import com.fenrimex.android.ui.oboarding.OnboardingActivity

/** Tracks each onboarding page as it is shown (the first page is tracked when the screen opens). */
class OnboardingPageChangeListener(private val activity: OnboardingActivity) : ViewPager.SimpleOnPageChangeListener() {
    /**
     * Example: position 0 sends event 1 and condition 0. A position past the end of either enum
     * sends nothing for that enum. Nothing at all is sent while consentManager is null.
     */
    override fun onPageSelected(position: Int) {
        OnboardingEvent.values().getOrNull(position + 1)?.let { activity.consentManager?.trackEvent(it.event) }
        OnboardingCondition.values().getOrNull(position)?.let { activity.consentManager?.trackCondition(it.condition) }
    }
}
