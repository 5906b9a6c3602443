/*
 * The value is ignored; any emission, even a repeat of the same car, triggers a full reload.
 */
package app.maintenance

import androidx.lifecycle.Observer

/** Reloads the Service tab's car list when the selected car changes or a car was added, edited or deleted. */
class SelectedVehicleObserver(private val fragment: VehicleMaintenanceFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        fragment.requestVehicles()
    }
}
