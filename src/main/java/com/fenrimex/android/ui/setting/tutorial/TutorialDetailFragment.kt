package com.fenrimex.android.ui.setting.tutorial

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import databinding.FragmentCreateAccountTutorialDetailBinding
import extensions.onError
import extensions.onSuccess
import extensions.setOnClick
import flows.withErrorHandling
import flows.withLoading
import kotlinx.coroutines.flow.launchIn
import tutorial.BaseTutorialFragment
import tutorial.OnBackPressedClick
import tutorial.OpenYoutubeClick
import tutorial.RequestTutorialByBrands
import tutorial.RequestTutorialByBrandsError
import viewbinding.viewBindingForView
import app.ui.fragment.BaseViewModel

class TutorialDetailFragment : BaseTutorialFragment() {
    val binding by viewBindingForView(block = FragmentCreateAccountTutorialDetailBinding::bind)
    private val tutorialViewModel: CreateAccountTutorialViewModel by viewModels()
    /**
     * The shown code never writes this field; the brand used for loading comes from the arguments
     * instead.
     */
    var brandId: String? = null

    override fun getViewModel(): BaseViewModel {
        return tutorialViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imgBack.setOnClick(OnBackPressedClick(this))
        binding.tvTutorial.setOnClick(OpenYoutubeClick(this))
        // A missing "brand_id" argument, or missing arguments, is passed on as null rather than
        // failing here.
        val argBrandId = arguments?.getString("brand_id")
        val viewModel = tutorialViewModel
        // Load the tutorials of the brand passed in the arguments
        viewModel.repository.getTutorials(false, argBrandId, null)
            .withLoading(viewModel)
            .withErrorHandling(viewModel)
            .onSuccess(RequestTutorialByBrands(this, null))
            .onError(RequestTutorialByBrandsError(this, null))
            .launchIn(lifecycleScope)
    }

    companion object
}
