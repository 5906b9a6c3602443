/*
 * Passes the tapped position unchanged to the fragment's shared openServiceDetail.
 */
package app.maintenance

/** A tap on a car card opens its service detail. */
class CardClickHandler(private val fragment: VehicleMaintenanceFragment) : (Int) -> Unit {
    override fun invoke(position: Int) = VehicleMaintenanceFragment.openServiceDetail(fragment, position)
}
