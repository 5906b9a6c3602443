/*
 * Shows the selected vehicle's status: model, VIN, odometer, oil life, fuel and the four tire
 * pressures, with distance and pressure units taken from the view model's distance unit.
 * updateVehicleViews draws everything from the view model's cached vehicle info. It runs when the
 * view is created and again whenever SelectedVehicleLiveData emits. When no vehicle is selected it
 * shows the empty group; when a vehicle has no cached info it hands off to handleDemoOrLogin.
 * handleDemoOrLogin either collects the demo status flow and redraws on success, or checks the
 * token and asks the view model to refresh status each time loginStatus emits.
 */
package app.vehicle.status

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import analytics.model.NavPosition
import app.viewbinding.viewBindingForFragment
import app.extensions.distanceUnitFor
import app.extensions.formatOneDecimal
import app.extensions.gone
import app.extensions.startActivity
import app.extensions.invisible
import app.extensions.kilometersToMilesIfImperial
import app.extensions.kpaToPsiIfImperial
import app.extensions.onClick
import app.extensions.onError
import app.extensions.onSuccess
import app.extensions.pressureUnitFor
import app.extensions.toRelativeTimeString
import app.extensions.visible
import app.models.DistanceUnit
import app.ui.fragment.BaseScreenFragment
import app.ui.fragment.BaseViewModel
import com.fenrimex.android.R
import com.fenrimex.android.databinding.FragmentStatusBinding
import com.fenrimex.android.ui.garage.GarageActivity
import com.fenrimex.android.ui.garage.SelectedVehicleLiveData
import com.fenrimex.android.ui.main.MainActivity
import com.fenrimex.android.ui.status.StatusViewModel
import kotlinx.coroutines.flow.launchIn
import kotlin.math.roundToInt

class StatusFragment : BaseScreenFragment(R.layout.fragment_status) {

    private val viewModel by viewModels<StatusViewModel>()

    private val binding by viewBindingForFragment(FragmentStatusBinding::bind)

    /**
     * Hands the view model to the base screen as its session.
     */
    override fun getSession(): BaseViewModel {
        return viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The views are drawn once here before the observer below is attached; if the LiveData
        // already holds a value, that observer also fires once the view lifecycle is active, so
        // the views can be drawn twice at start.
        updateVehicleViews()
        binding.apply {
            tvGarage.onClick {
                (requireActivity() as MainActivity).selectTab(NavPosition.GARAGE)
            }
            // Goes straight to fetching, without first checking whether cached info exists.
            imgReload.onClick {
                handleDemoOrLogin()
            }
            btnAddVehicle.onClick {
                requireActivity().startActivity(GarageActivity::class.java)
            }
            tvTutorial.onClick {
                openTutorial({
                    (activity as MainActivity).open()
                }, {
                    (activity as MainActivity).selectTab(NavPosition.GARAGE)
                })
            }

            // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed
            // and is not stacked across view recreations.
            SelectedVehicleLiveData.instance.observe(viewLifecycleOwner) {
                updateVehicleViews()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateVehicleViews() {
        // The id passed on may be null when no vehicle is selected.
        val vehicle = viewModel.selectedVehicle
        val vehicleData = viewModel.getVehicleInfo(vehicle?.id)
        binding.apply {
            if (vehicle == null) {
                tvDescription.text = getString(R.string.description_status_empty)
                groupEmpty.visible()
                groupVehicle.gone()
                // apply is inline, so this return leaves updateVehicleViews itself, not just the
                // apply block.
                return
            } else {
                groupEmpty.gone()
                groupVehicle.visible()
            }

            if (vehicleData == null) {
                handleDemoOrLogin()
                return
            }

            // Missing parts become empty strings but the spaces stay, so a null make with model
            // "X" and year 2020 gives " X 2020".
            tvModel.text =
                "${vehicleData.info?.make ?: ""} ${vehicleData.info?.model ?: ""} ${vehicleData.info?.year ?: ""}"
            tvVin.text = vehicleData.vin?.vin ?: ""
            // The converted value is formatted to one decimal, and the long unit label is appended
            // directly after it with no space.
            tvOdo.text =
                if (vehicleData.distance?.distance == null) "N/A"
                else kilometersToMilesIfImperial(vehicleData.distance?.distance, viewModel.distanceUnit)?.formatOneDecimal() + viewModel.distanceUnit.distanceUnitFor(
                    abbreviated = false
                )
            tvDescription.text = getString(
                R.string.description_updated,
                vehicleData.updatedDate?.toRelativeTimeString() ?: ""
            )

            // lifeRemaining is treated as a fraction, so 0.876 becomes 87.6 and rounds to 88 for
            // both the text and the progress bar; the !! below relies on this null check.
            if (vehicleData.oilEngine?.lifeRemaining == null) {
                tvPercentOil.text = "N/A"
                progressOil.progress = 0
                tvUnitOil.invisible()
            } else {
                tvPercentOil.text = (vehicleData.oilEngine?.lifeRemaining!! * 100).roundToInt().toString()
                progressOil.progress = (vehicleData.oilEngine?.lifeRemaining!! * 100).roundToInt()
                tvUnitOil.visible()
            }

            // Unlike oil, the fuel fraction is truncated rather than rounded, so 0.876 shows 87; a
            // null fuel or percentage shows "N/A" while the progress bar falls back to 0.
            val fuel = vehicleData.fuel
            tvPercent.text = fuel?.let { f ->
                f.percentRemaining?.let {
                    (it * 100).toInt().toString()
                }
            } ?: "N/A"
            tvFuel.text =
                fuel?.range?.let { kilometersToMilesIfImperial(it, viewModel.distanceUnit)?.formatOneDecimal() }
                    ?: "N/A"
            // The unit label is set even when the range shows "N/A".
            tvUnit.text = viewModel.distanceUnit.distanceUnitFor(abbreviated = false)
            progressFuel.progress =
                ((fuel?.percentRemaining ?: 0.0) * 100).toInt()

            val tire = vehicleData.tire
            tvUnitTire1.text = viewModel.distanceUnit.pressureUnitFor()
            tvUnitTire2.text = viewModel.distanceUnit.pressureUnitFor()
            tvUnitTire3.text = viewModel.distanceUnit.pressureUnitFor()
            tvUnitTire4.text = viewModel.distanceUnit.pressureUnitFor()

            tire.toString()
            // A missing pressure shows "0" rather than "N/A"; a present value is converted for the
            // unit, then truncated toward zero.
            tvTire1.text =
                if (tire?.frontLeft == null) "0" else kpaToPsiIfImperial(tire.frontLeft, viewModel.distanceUnit)
                    ?.toInt()
                    .toString()
            tvTire2.text =
                if (tire?.frontRight == null) "0" else kpaToPsiIfImperial(tire.frontRight, viewModel.distanceUnit)
                    ?.toInt()
                    .toString()
            tvTire3.text =
                if (tire?.backLeft == null) "0" else kpaToPsiIfImperial(tire.backLeft, viewModel.distanceUnit)
                    ?.toInt()
                    .toString()
            tvTire4.text =
                if (tire?.backRight == null) "0" else kpaToPsiIfImperial(tire.backRight, viewModel.distanceUnit)
                    ?.toInt()
                    .toString()

            // Tire icons turn red once the raw pressure exceeds the metric normal value
            imgTire1.setImageResource(
                if ((tire?.frontLeft ?: 0.0) > DistanceUnit.METRIC.valueNormal) R.drawable.ic_tire_psi_1_red else R.drawable.ic_tire_psi_1
            )
            // A null pressure counts as 0.0, so it keeps the normal icon.
            imgTire3.setImageResource(
                if ((tire?.backLeft ?: 0.0) > DistanceUnit.METRIC.valueNormal) R.drawable.ic_tire_psi_3_red else R.drawable.ic_tire_psi_3
            )

            imgTire2.setImageResource(
                if ((tire?.frontRight ?: 0.0) > DistanceUnit.METRIC.valueNormal) R.drawable.ic_tire_psi_2_red else R.drawable.ic_tire_psi_2
            )

            imgTire4.setImageResource(
                if ((tire?.backRight ?: 0.0) > DistanceUnit.METRIC.valueNormal) R.drawable.ic_tire_psi_4_red else R.drawable.ic_tire_psi_4
            )
        }
    }

    private fun handleDemoOrLogin() {
        val vehicle = viewModel.selectedVehicle
        // The demo vehicle loads its status without an access check
        if (vehicle?.brandID == getString(R.string.demo_car)) {
            // Collected in the fragment's lifecycleScope, and each call starts a new collection;
            // success redraws the views, and failure shows the error's text in a banner.
            viewModel.loadStatusFlow
                .onSuccess { updateVehicleViews() }
                .onError { showBanner(binding.viewRoot, it.toString()) }
                .launchIn(lifecycleScope)
            return
        }

        // With no selected vehicle the make is an empty string.
        ensureValidToken(viewModel.selectedVehicle?.make ?: "") {
            if (it) {
                // The token is read once here, and the observer below reuses this captured value
                // on every loginStatus emission.
                val token = viewModel.getAccessTokenInfo(viewModel.selectedVehicle?.make)?.accessToken

                // Clearing earlier observers first stops a new refresh observer from being stacked
                // on each reload tap.
                viewModel.loginStatus.removeObservers(viewLifecycleOwner)
                viewModel.loginStatus.observe(viewLifecycleOwner) {
                    viewModel.refreshStatus(token)
                }
            } else {
                // Shown when the token check reports failure.
                showBanner(binding.viewRoot, getString(R.string.key_need_login))
            }
        }
    }

    companion object {
        /**
         * Creates a fragment with no arguments.
         */
        fun newInstance() = StatusFragment()
    }
}
