/*
 * Takes the answer to a confirmation prompt: when it is true, it runs RequestLoginCarTokenAction
 * through checkRequestLimit with the view model's requestLimitIndex, and otherwise it does
 * nothing.
 */
package brandselect

import com.fenrimex.android.ui.garage.select.SelectVehicleFragment

class LoginConfirmHandler(
    private val fragment: SelectVehicleFragment
) : (Boolean) -> Unit {
    override fun invoke(isConfirmed: Boolean) {
        if (isConfirmed)
            fragment.checkRequestLimit(
                fragment.vehicleViewModel.requestLimitIndex,
                RequestLoginCarTokenAction(fragment)
            )
    }
}
