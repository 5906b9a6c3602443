/*
 * Shows a single onboarding page from its fragment arguments. newInstance packs a page's title,
 * description and background into a Bundle. onViewCreated reads them back and fills the views, so
 * a page rebuilt by the system after recreation shows the same content.
 */
package app.onboarding

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.models.OnboardingPage
import app.ui.fragment.BaseViewModel
import app.viewbinding.viewBinding
import com.fenrimex.android.databinding.FragmentOnboardingBinding

/** One onboarding page: its background, title and description. */
class OnboardingFragment : HiltOnboardingFragment() {
    /**
     * The binding is bound to the inflated view and used only between view creation and
     * destruction.
     */
    private val binding by viewBinding(FragmentOnboardingBinding::bind)

    /**
     * There is no view model, because the page only shows its arguments.
     */
    override fun getSession(): BaseViewModel? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment was created without newInstance, since then it
        // has no arguments.
        val args = requireArguments()
        // The value is a drawable resource id. A missing key reads as 0.
        binding.imgBackground.setImageResource(args.getInt(ARG_BACKGROUND))
        // A missing title reads as null, and the TextView then shows nothing.
        binding.tvTitle.text = args.getString(ARG_TITLE)
        binding.tvDescription.text = args.getString(ARG_DESCRIPTION)
    }

    companion object {
        private const val ARG_BACKGROUND = "background"
        private const val ARG_TITLE = "title"
        private const val ARG_DESCRIPTION = "description"

        /**
         * The values go into the arguments instead of fields because arguments survive fragment
         * recreation.
         */
        fun newInstance(page: OnboardingPage, background: Int) = OnboardingFragment().apply {
            arguments = bundleOf(ARG_BACKGROUND to background, ARG_TITLE to page.title, ARG_DESCRIPTION to page.description)
        }
    }
}
