/*
 * Callback that reloads the share fragment's vehicle list on every notification and ignores the
 * Boolean it receives.
 */
package app.share

/**
 * Reloads the share tab's list when the garage's selected car changes (SelectedVehicleLiveData).
 */
class SelectedVehicleObserver(private val fragment: ShareFragment) : (Boolean) -> Unit {
    override fun invoke(changed: Boolean) {
        fragment.refreshVehicleList()
    }
}
