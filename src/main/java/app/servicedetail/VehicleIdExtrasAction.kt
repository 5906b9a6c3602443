package app.servicedetail

import android.os.Bundle
import com.fenrimex.android.ui.service.detail.ServiceDetailFragment

/** Puts the fragment's vehicle into the extras of the opened activity. */
class VehicleIdExtrasAction(private val fragment: ServiceDetailFragment) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        // The whole vehicle, possibly null, is stored under the "vehicle_id" key.
        bundle.putParcelable("vehicle_id", fragment.vehicle)
    }
}
