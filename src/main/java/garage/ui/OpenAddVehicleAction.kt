/*
 * Click handler that logs the garage as the add-vehicle navigation position, then opens the
 * add-vehicle screen through the fragment's vehicle launcher.
 */
package garage.ui

import android.view.View
import analytics.model.NavPosition
import app.extensions.startActivityForResult
import com.fenrimex.android.ui.garage.GarageFragment
import com.fenrimex.android.ui.garage.select.AddVehicleActivity

class OpenAddVehicleAction(private val fragment: GarageFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // A null tracking helper skips only the logging. The screen still opens.
        fragment.getTrackingHelper()?.logAddVehiclePosition(
            NavPosition.GARAGE.position
        )

        fragment.vehicleLauncher.startActivityForResult(
            fragment.requireActivity(),
            AddVehicleActivity::class.java
        )
    }
}
