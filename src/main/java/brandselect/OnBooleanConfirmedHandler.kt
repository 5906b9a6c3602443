/*
 * Runs checkRequestLimit with the view model's request index when the confirmation is true. A
 * false confirmation does nothing.
 */
package brandselect

import com.fenrimex.android.ui.garage.select.SelectBrandFragment

class OnBooleanConfirmedHandler(private val fragment: SelectBrandFragment) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            fragment.checkRequestLimit(
                requestCount = fragment.viewModel.requestLimitIndex,
                onHandleEvent = {
                },
            )
        }
    }
}
