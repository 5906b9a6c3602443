/*
 * Shows the tutorial of one brand by reading the brand id from the fragment arguments and
 * requesting that brand's tutorials once the view is created. The success and error handlers each
 * receive the fragment itself. The back arrow and the tutorial text also get click handlers bound
 * to that same fragment. The public brandId and youtubeUrl fields are left for code holding the
 * fragment to read or fill in.
 */
package com.fenrimex.android.ui.setting.tutorial

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.fenrimex.android.R
import com.fenrimex.android.databinding.FragmentCreateAccountTutorialDetailBinding
import app.extensions.onError
import app.extensions.onSuccess
import app.extensions.setOnClick
import app.extensions.withErrorHandling
import app.extensions.withLoading
import app.ui.fragment.BaseScreenFragment
import kotlinx.coroutines.flow.launchIn
import tutorial.OnBackPressedClick
import tutorial.OpenYoutubeClick
import tutorial.RequestTutorialByBrands
import tutorial.RequestTutorialByBrandsError
import app.viewbinding.viewBindingForView
import app.ui.fragment.BaseViewModel

class TutorialDetailFragment : BaseScreenFragment(R.layout.fragment_create_account_tutorial_detail) {
    val binding by viewBindingForView(block = FragmentCreateAccountTutorialDetailBinding::bind)
    private val tutorialViewModel: CreateAccountTutorialViewModel by viewModels()
    var brandId: String? = null

    /** The brand tutorial's video link, set by RequestTutorialByBrands and opened by OpenYoutubeClick. */
    var youtubeUrl: String? = null

    override fun getSession(): BaseViewModel {
        return tutorialViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imgBack.setOnClick(OnBackPressedClick(this))
        binding.tvTutorial.setOnClick(OpenYoutubeClick(this))
        // If the arguments bundle is missing or has no brand_id key, this is null, and that null
        // is passed to getTutorials unchanged.
        val argBrandId = arguments?.getString("brand_id")
        // Held in a local so that the one fragment-scoped view model, also returned by getSession,
        // is passed to both withLoading and withErrorHandling.
        val viewModel = tutorialViewModel
        // Load the tutorials of the brand passed in the arguments
        viewModel.networkRepository.getTutorials(false, argBrandId, null)
            .withLoading(viewModel)
            .withErrorHandling(viewModel)
            .onSuccess(RequestTutorialByBrands(this, null))
            .onError(RequestTutorialByBrandsError(this, null))
            .launchIn(lifecycleScope)
    }

    companion object
}
