/*
 * Writes the fragment's current selectedVehicle into a bundle under "extra_vehicle".
 */
package app.share

import android.os.Bundle

class SelectedVehicleBundleWriter(private val fragment: ShareFragment) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putParcelable("extra_vehicle", fragment.selectedVehicle)
    }
}
