/*
 * Lets the user pick a car brand and continue to the next screen. onViewCreated wires the back,
 * picker and continue actions, observes the paywall status, and collects the brand list from the
 * view model with loading and error handling; either outcome refreshes the connect button label.
 * Both navigate methods add the next fragment to the host's frContainer with slide animations and
 * pass selectedBrand. They do nothing when the host is not an AddVehicleActivity.
 */
package com.fenrimex.android.ui.garage.select

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.viewbinding.viewBinding
import com.fenrimex.android.R
import com.fenrimex.android.databinding.FragmentSelectBrandBinding
import app.extensions.onError
import app.extensions.onSuccess
import app.extensions.setSlideAnimations
import app.extensions.withLoading
import app.extensions.withErrorHandling
import brandselect.BrandListErrorHandler
import brandselect.BrandListLoadedHandler
import brandselect.BrandContinueClickAction
import brandselect.BrandPickerListener
import brandselect.HideKeyboardClickAction
import brandselect.OnBooleanConfirmedHandler
import brandselect.SelectBrandFragmentBase
import kotlinx.coroutines.flow.launchIn
import launcher.launchWithActivity
import app.models.Brand
import paywall.PaywallStatusLiveData
import app.ui.fragment.BaseViewModel

class SelectBrandFragment : SelectBrandFragmentBase() {

    /**
     * Replaced by a new copy on each successful load; a null data payload leaves it empty.
     */
    var brandList = ArrayList<Brand>()
    @JvmField
    var selectedBrand: Brand? = null
    val binding: FragmentSelectBrandBinding by viewBinding(
        FragmentSelectBrandBinding::bind,
    )

    val viewModel: SelectBrandViewModel by viewModels()
    override fun getSession(): BaseViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()

        // Starts work bound to the hosting activity on the main dispatcher
        launchWithActivity(activity, lifecycleScope)

        binding.apply {
            imgBack.setOnClickListener(HideKeyboardClickAction(this@SelectBrandFragment))
            brandPicker.setOnValueChangedListener(BrandPickerListener(this@SelectBrandFragment))
            btnConnectCar.setOnClickListener(BrandContinueClickAction(this@SelectBrandFragment))
        }

        PaywallStatusLiveData.getInstance().observe(viewLifecycleOwner, OnBooleanConfirmedHandler(this))
        // Nothing runs until launchIn starts the flow in the fragment's lifecycleScope, so
        // collection is cancelled with that scope.
        viewModel.getAllBrands()
            .withLoading(viewModel)
            .withErrorHandling(viewModel)
            .onSuccess { brands ->
                brandList = ArrayList(brands.data.orEmpty())
                BrandListLoadedHandler(this@SelectBrandFragment).handle(brands)
                // Runs after the handler, so any selectedBrand change the handler makes shows in
                // the label.
                updateConnectButtonText()
            }
            .onError {
                BrandListErrorHandler(this@SelectBrandFragment).handle(it)
                updateConnectButtonText()
            }.launchIn(lifecycleScope)
    }

    /**
     * Opens the login page of the selected brand
     */
    fun navigateToLoginCar() {
        (activity as? AddVehicleActivity)?.apply {
            // Passes the boolean flag and the transaction callback by position, while
            // navigateToVehicleScreen omits the flag.
            addFragment(
                R.id.frContainer, LoginCarFragment.newInstance(selectedBrand),
                true,
                object : Function1<FragmentTransaction, Unit> {
                    override fun invoke(it: FragmentTransaction) {
                        it.setSlideAnimations()
                    }
                }
            )
        }
    }

    /**
     * Opens the next screen for the selected brand
     */
    fun navigateToVehicleScreen() {
        (activity as? AddVehicleActivity)?.apply {
            addFragment(
                R.id.frContainer, SelectVehicleFragment.newInstance(selectedBrand),
            ) {
                it.setSlideAnimations()
            }
        }
    }

    fun updateConnectButtonText() {
        binding.btnConnectCar.text = getString(
            when {
                // A brand named like the demo_car string gives connect_demo_car, any other brand
                // gives connect_your_car, and no brand falls back to connect_demo_car.
                selectedBrand?.name == getString(R.string.demo_car) -> R.string.connect_demo_car
                selectedBrand != null -> R.string.connect_your_car
                else -> R.string.connect_demo_car
            },
        )
    }

    companion object {
        @JvmStatic
        fun newInstance() = SelectBrandFragment()
    }
}
