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
import com.fenrimex.android.ui.base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import extensions.onError
import extensions.onSuccess
import extensions.setSafeClick
import kotlinx.coroutines.flow.launchIn
import loading.startLoading
import loading.stopLoading
import models.Brand
import status.AppStatus
import viewbinding.viewBinding
import app.ui.fragment.BaseViewModel

@AndroidEntryPoint
class CompatibleFragment: BaseFragment() {
    private val binding by viewBinding(FragmentCompatibleBinding::bind)
    private val viewModel by viewModels<CompatibleViewModel>()
    companion object {
        fun newIntent():CompatibleFragment {
            return CompatibleFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is given the same list instance, so later addAll calls plus a notify are
        // enough to refresh it.
        val adapter = BrandAdapter(compatibles)
        adapter.onBrandClick = BrandSelectClick(this@CompatibleFragment)
        binding.recyclerViewBrand.adapter = adapter
        binding.imgBack.setSafeClick(CompatibleSettingClick(this@CompatibleFragment))
        AppStatus.liveData().observe(viewLifecycleOwner, ::observer)
        requestBrands()
    }

    private fun observer(it: Any?) {
    }

    @SuppressLint("NotifyDataSetChanged")
    fun requestBrands() {
        // Collection runs in the fragment's lifecycleScope, so it is cancelled when the fragment
        // is destroyed.
        viewModel.repository.compatibles().startLoading(viewModel).stopLoading(viewModel).onSuccess {
            // Only the first element's countryBrands is used; null data or an empty result leaves
            // the list unchanged.
            val list = it.data?.first()?.countryBrands
            if (list != null) {
                compatibles.addAll(list.sortedWith(BrandNameComparator()))
            }
            // The notify runs even when nothing was added.
            binding.recyclerViewBrand.adapter?.notifyDataSetChanged()
        }.onError {
            showSnackbar(binding.root, it.message)
        }.launchIn(lifecycleScope)
    }

    private class BrandNameComparator : Comparator<Brand> {
        override fun compare(p0: Brand, p1: Brand): Int {
            // compareValues puts null names first and compares Strings case-sensitively, so "Zeta"
            // sorts before "alpha".
            return compareValues(p0.name, p1.name)
        }
    }

    private val compatibles = arrayListOf<Brand>()

    override fun getViewModel(): BaseViewModel {
        return viewModel
    }
}
