/*
 * Click callback that sends a back press through the select-vehicle fragment's activity dispatcher
 * and ignores the click while the fragment is detached.
 */
package brandselect

import android.view.View
import com.fenrimex.android.ui.garage.select.SelectVehicleFragment

class BackPressHandler(
    private val fragment: SelectVehicleFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
