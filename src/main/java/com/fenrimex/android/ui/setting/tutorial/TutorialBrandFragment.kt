/*
 * Shows a list of brands and starts loading them from the network repository as soon as the view
 * is created. The fragment owns the brands list that the adapter is built over. The back click,
 * item click, success and error handlers are each given the fragment itself rather than the
 * adapter or the list. Loading state and error handling are routed through the same view model
 * that getSession returns.
 */
package com.fenrimex.android.ui.setting.tutorial

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.fenrimex.android.R
import com.fenrimex.android.databinding.FragmentCreateAccountTutorialBinding
import app.extensions.onError
import app.extensions.onSuccess
import app.extensions.setOnClick
import app.extensions.withErrorHandling
import app.extensions.withLoading
import app.models.Brand
import app.ui.fragment.BaseScreenFragment
import kotlinx.coroutines.flow.launchIn
import tutorial.BrandAdapter
import tutorial.BrandClickedFunction
import tutorial.HideKeyboardClick
import tutorial.RequestBrands
import tutorial.RequestBrandsError
import app.viewbinding.viewBindingForView
import app.ui.fragment.BaseViewModel

class TutorialBrandFragment : BaseScreenFragment(R.layout.fragment_create_account_tutorial) {
    val binding by viewBindingForView(block = FragmentCreateAccountTutorialBinding::bind)

    private val tutorialViewModel: CreateAccountTutorialViewModel by viewModels()

    /**
     * Starts empty for each fragment instance and is the list handed to BrandAdapter in
     * onViewCreated.
     */
    val brands = ArrayList<Brand>()

    /**
     * Returns the fragment-scoped CreateAccountTutorialViewModel, the same instance onViewCreated
     * passes to withLoading and withErrorHandling.
     */
    override fun getSession(): BaseViewModel {
        return tutorialViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imgBack.setOnClick(HideKeyboardClick(this))
        val adapter = BrandAdapter(brands)
        adapter.onItemClick = BrandClickedFunction(this)
        binding.recyclerViewBrand.adapter = adapter
        val viewModel = tutorialViewModel
        // Load all brands for the list
        viewModel.networkRepository.getAllBrands()
            .withLoading(viewModel)
            .withErrorHandling(viewModel)
            .onSuccess(RequestBrands(this, null))
            .onError(RequestBrandsError(this, null))
            .launchIn(lifecycleScope)
    }

    companion object {}
}
