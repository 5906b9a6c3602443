/*
 * Vehicle picker screen for one brand. It reads the brand from its arguments, sets car from the
 * picker position and relabels the connect button to match. The back and connect buttons use
 * handlers from brandselect. A paywall-status observer and the view model's login-token state
 * drive the next steps.
 */
package com.fenrimex.android.ui.garage.select

import android.os.Bundle
import androidx.fragment.app.viewModels
import app.models.Brand
import app.models.Vehicle
import app.ui.fragment.BaseViewModel
import app.viewbinding.viewBindingForView
import brandselect.BackPressHandler
import brandselect.LoginConfirmHandler
import brandselect.MakeClickHandler
import brandselect.RequestLoginCarTokenAction
import brandselect.SelectVehicleFragmentBase
import com.fenrimex.android.R
import com.fenrimex.android.databinding.FragmentSelectBrandBinding
import paywall.PaywallStatusLiveData

class SelectVehicleFragment : SelectVehicleFragmentBase() {

    /**
     * viewModels() scopes this to the fragment, and vehicleViewModel and getSession both return
     * this same instance.
     */
    private val viewModel: SelectVehicleViewModel by viewModels()
    val vehicleViewModel: SelectVehicleViewModel
        get() = viewModel
    override fun getSession(): BaseViewModel = viewModel

    @JvmField
    var car: Vehicle? = null

    /**
     * The binding is made from the existing view, so it can be read only between onViewCreated and
     * the view's destruction.
     */
    val binding by viewBindingForView(FragmentSelectBrandBinding::bind)


    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stays null when the fragment was opened without a "brand_selected" argument.
        brand = arguments?.getParcelable<Brand>("brand_selected")
        val tv_vehicle = binding

        tv_vehicle.imgBack.setOnClickListener(BackPressHandler(this@SelectVehicleFragment))
        tv_vehicle.brandPicker.setOnValueChangedListener { picker, oldVal, newVal ->
            car = items.getOrNull(newVal)

            updateConnectText()
        }
        tv_vehicle.btnConnectCar.setOnClickListener(MakeClickHandler(this@SelectVehicleFragment))
        // Both observers use viewLifecycleOwner, so they stop with the view rather than with the
        // fragment.
        PaywallStatusLiveData.getInstance().observe(viewLifecycleOwner, LoginConfirmHandler(this@SelectVehicleFragment))
        // A false value does nothing, and each true value runs a fresh RequestLoginCarTokenAction.
        viewModel.getLoginCarTokenState().observe(viewLifecycleOwner) { if (it) RequestLoginCarTokenAction(this@SelectVehicleFragment).invoke() }
    }



    // The demo label is shown unless a real (non-demo) car is selected.
    fun updateConnectText() {
        binding.btnConnectCar.text = getString(
            if (car != null) {
                // A car whose brandID equals the demo_car string still gets the demo label, so
                // only a non-demo selection shows the connect-your-car text.
                if (car!!.brandID == getString(R.string.demo_car)) R.string.connect_demo_car else R.string.connect_your_car
            } else {
                R.string.connect_demo_car
            }
        )
    }

    /**
     * Starts empty; picker positions are used as indexes into it.
     */
    var items = ArrayList<Vehicle>()
    @JvmField
    var brand: Brand? = null

    companion object {
        /**
         * A null brand is stored as well, so the fragment always has an arguments bundle.
         */
        fun newInstance(brand: Brand?) = SelectVehicleFragment().apply {
            arguments = Bundle().apply { putParcelable("brand_selected", brand) }
        }
    }
}
