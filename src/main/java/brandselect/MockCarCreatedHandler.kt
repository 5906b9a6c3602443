/*
 * Finishes adding the demo vehicle after createMockCar succeeds. It tags and stores the first
 * returned vehicle, saves its credential as the demo token, marks a selection and leaves the
 * screen. With no data or no credential, the screen stays open after the refresh.
 */
package brandselect

import android.app.Activity
import analytics.model.AnalyticsEvent
import app.extensions.goBackWithAnimation
import app.extensions.startActivity
import app.models.VehicleInfo
import response.BaseRemoteResponse
import com.fenrimex.android.R
import com.fenrimex.android.ui.garage.AddVehicleFragment
import com.fenrimex.android.ui.garage.GarageActivity
import com.fenrimex.android.ui.garage.SelectedVehicleLiveData
import com.fenrimex.android.ui.garage.select.AddVehicleActivity
import com.fenrimex.android.ui.garage.select.SelectBrandFragment

class MockCarCreatedHandler(private val fragment: SelectBrandFragment) {

    fun handle(result: BaseRemoteResponse<List<VehicleInfo>>) {
        fragment.run {

            // This refresh runs even when the response holds no vehicle.
            viewModel.refresh()

            result.data?.firstOrNull()?.let { vehicleInfo: VehicleInfo ->

                vehicleInfo.info?.brandID = getString(R.string.demo_car)

                getTrackingHelper()?.logGarageCreate(AnalyticsEvent.SUCCESS.value, vehicleInfo.info?.make ?: "")

                // The added-vehicle count rises only when setVehicleInfo reports a new vehicle.
                viewModel.setVehicleInfo(vehicleInfo) { isNew -> if (isNew) viewModel.countAddedVehicle() }
                // Stored in a static field of AddVehicleFragment, and null when the info is
                // missing.
                AddVehicleFragment.LAST_ADDED_VEHICLE_ID = vehicleInfo.info?.id
                viewModel.refresh()

                vehicleInfo.credential?.let {
                    viewModel.saveToken(getString(R.string.demo_car), it)

                    SelectedVehicleLiveData.getInstance().run {
                        select()
                    }

                    // When opened from the VIN check, the flow starts GarageActivity and finishes.
                    // Otherwise it returns RESULT_OK and goes back.
                    val openFromCheckVin = (activity as? AddVehicleActivity)?.openFromCheckVin == true

                    if (openFromCheckVin) {
                        (activity as? AddVehicleActivity)?.run {
                            startActivity(GarageActivity::class.java)
                            finish()
                        }
                    } else {
                        activity?.setResult(Activity.RESULT_OK)
                        activity?.goBackWithAnimation()
                    }

                }
            }
        }
    }
}
