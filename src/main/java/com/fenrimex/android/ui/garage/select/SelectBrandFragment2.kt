package com.fenrimex.android.ui.garage.select

import android.os.Bundle
import android.widget.NumberPicker
import androidx.fragment.app.viewModels
import app.binding.BrandPickerBinding
import app.extensions.ViewUtils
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
import paywall.LoginManager

class SelectBrandFragment2 : SelectVehicleFragmentBase() {

    private val viewModel: SelectVehicleViewModel by viewModels()
    override val vehicleViewModel: BaseViewModel
        get() = viewModel

    private var car: Vehicle? = null

    private val binding by viewBindingForView(BrandPickerBinding::bind)


    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stays null when the fragment was opened without a "brand_selected" argument.
        brand = arguments?.getParcelable<Brand>("brand_selected")
        val tv_vehicle = binding

        ViewUtils.setClickAction(tv_vehicle.imgBack, BackPressHandler(this@SelectBrandFragment2))
        tv_vehicle.brandPicker.setOnValueChangedListener(NumberPicker.OnValueChangeListener { picker, oldVal, newVal ->
            car = viewModel.list2[(newVal + 2).coerceAtMost(viewModel.list2.size - 1)]

            updateConnectText()
        })
        ViewUtils.setClickAction(tv_vehicle.btnConnectCar, MakeClickHandler(this@SelectBrandFragment2))
        LoginManager.loginEvent().observe(viewLifecycleOwner, LoginConfirmHandler(this@SelectBrandFragment2))
        observeData(viewModel.getLoginCarTokenState(), RequestLoginCarTokenAction(this@SelectBrandFragment2))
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

    private var items = ArrayList<Brand>()
    private var brand: Brand? = null

    companion object
}
