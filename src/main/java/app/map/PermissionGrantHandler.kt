/*
 * Requests the fragment's location when the permission flag is true; false does nothing.
 */
package app.map

class PermissionGrantHandler(val fragment: MapFragment) : (Boolean) -> Unit {
    override fun invoke(isGranted: Boolean) {
        if (isGranted) {
            fragment.requestLocation(MyLocationCallback(fragment, isGranted))
        }
    }
}
