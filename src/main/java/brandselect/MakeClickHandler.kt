/*
 * On click, it asks the fragment for a valid token for the current make, or an empty make, and
 * continues with LoginResultHandler.
 */
package brandselect

import android.view.View
import com.fenrimex.android.ui.garage.select.SelectVehicleFragment

class MakeClickHandler(
    private val fragment: SelectVehicleFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.ensureValidToken(fragment.car?.make ?: "", LoginResultHandler(fragment))
    }
}
