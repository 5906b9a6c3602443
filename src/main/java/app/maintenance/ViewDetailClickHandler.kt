/*
 * Like the card and set-up handlers, it forwards the position to openServiceDetail as is.
 */
package app.maintenance

/** "View detail" opens the car's service detail. */
class ViewDetailClickHandler(private val fragment: VehicleMaintenanceFragment) : (Int) -> Unit {
    override fun invoke(position: Int) = VehicleMaintenanceFragment.openServiceDetail(fragment, position)
}
