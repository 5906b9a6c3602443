/*
 * Lists brands from the compatibles request, sorted by name, in a RecyclerView. onViewCreated
 * builds a BrandAdapter over the fragment's compatibles list, sets the brand and back click
 * handlers, then calls requestBrands. That request runs with the view model's loading and error
 * handling, which are tied to lifecycleScope. On success it appends the sorted brands and
 * refreshes the adapter; on error it shows a banner with the message.
 */
package com.fenrimex.android.ui.setting.compatible

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.compatible.BrandAdapter
import brand.BrandSelectClick
import app.compatible.CompatibleSettingClick
import com.fenrimex.android.databinding.FragmentCompatibleBinding
import app.ui.fragment.BaseScreenFragment
import com.fenrimex.android.R
import dagger.hilt.android.AndroidEntryPoint
import app.extensions.onError
import app.extensions.onSuccess
import app.extensions.setSafeClickListener
import kotlinx.coroutines.flow.launchIn
import app.extensions.withErrorHandling
import app.extensions.withLoading
import app.models.Compatible
import app.models.CountryBrand
import paywall.PaywallStatusLiveData
import response.BaseRemoteResponse
import app.viewbinding.viewBinding
import app.ui.fragment.BaseViewModel

@AndroidEntryPoint
class CompatibleFragment: BaseScreenFragment(R.layout.fragment_compatible) {
    private val binding by viewBinding(FragmentCompatibleBinding::bind)
    private val viewModel by viewModels<CompatibleViewModel>()
    companion object {
        fun newIntent():CompatibleFragment {
            return CompatibleFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = BrandAdapter(compatibles)
        adapter.onBrandClick = BrandSelectClick(this@CompatibleFragment)
        binding.recyclerViewBrand.adapter = adapter
        binding.imgBack.setSafeClickListener(CompatibleSettingClick(this@CompatibleFragment))
        PaywallStatusLiveData.getInstance().observe(viewLifecycleOwner, ::observer)
        requestBrands()
    }

    private fun observer(it: Any?) {
    }

    @SuppressLint("NotifyDataSetChanged")
    fun requestBrands() {
        viewModel.networkRepository.compatibles().withLoading(viewModel).withErrorHandling(viewModel).onSuccess {
            @Suppress("UNCHECKED_CAST")
            val list = (it as BaseRemoteResponse<List<Compatible>>?)?.data?.firstOrNull()?.countryBrands
            if (list != null) {
                // Brands are appended, not replaced: two successful calls returning three brands
                // leave six entries.
                compatibles.addAll(list.sortedWith(BrandNameComparator()))
            }
            // The refresh runs even when nothing was added.
            binding.recyclerViewBrand.adapter?.notifyDataSetChanged()
        }.onError {
            showBanner(binding.root, it.message)
        }.launchIn(lifecycleScope)
    }

    private class BrandNameComparator : Comparator<CountryBrand> {
        override fun compare(p0: CountryBrand, p1: CountryBrand): Int {
            // compareValues puts a null name before any other name, so "Audi" sorts before "BMW".
            return compareValues(p0.name, p1.name)
        }
    }

    /**
     * It starts empty for each fragment instance and is filled only by requestBrands.
     */
    private val compatibles = arrayListOf<CountryBrand>()

    override fun getSession(): BaseViewModel {
        return viewModel
    }
}
