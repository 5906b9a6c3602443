/*
 * Refreshes the fragment's vehicle info when the toggle turns on; turning it off does nothing.
 */
package app.keyfragment

class KeyFragmentToggleListener(private val fragment: KeyFragment) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        if (checked) fragment.updateVehicleInfo()
    }
}
