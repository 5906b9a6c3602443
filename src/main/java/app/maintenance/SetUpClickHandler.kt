/*
 * Same target as a card tap; only the button it is bound to differs, so the position passes
 * through unchanged.
 */
package app.maintenance

/** "Set up now" (a car with no reminder yet) opens the service detail, where reminders are set. */
class SetUpClickHandler(private val fragment: VehicleMaintenanceFragment) : (Int) -> Unit {
    override fun invoke(position: Int) = VehicleMaintenanceFragment.openServiceDetail(fragment, position)
}
