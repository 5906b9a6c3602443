/*
 * Writes the vehicle given at construction into a bundle under "extra_vehicle".
 */
package app.share

import android.os.Bundle
import app.models.Vehicle

class VehicleBundleWriter(private val vehicle: Vehicle) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putParcelable("extra_vehicle", vehicle)
    }
}
