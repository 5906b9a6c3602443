/*
 * Creates one OnboardingFragment per page on demand. Only the page on screen is resumed, and page
 * state is kept through FragmentStatePagerAdapter.
 */
package app.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.models.OnboardingPage

/** The onboarding pages, each on its background in turn. */
class OnboardingPagerAdapter(
    fragmentManager: FragmentManager,
    private val pages: List<OnboardingPage>,
    private val backgrounds: List<Int>,
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * The page count comes only from pages. backgrounds never limits it.
     */
    override fun getCount() = pages.size

    /**
     * Backgrounds repeat in turn: with 5 pages and 2 backgrounds, positions 0 to 4 use 0, 1, 0, 1,
     * 0. backgrounds must not be empty, because the modulo by zero throws.
     */
    override fun getItem(position: Int): Fragment =
        OnboardingFragment.newInstance(pages[position], backgrounds[position % backgrounds.size])
}
