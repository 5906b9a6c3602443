/*
 * Click handler that logs the home navigation position through the fragment's tracking helper,
 * then opens the add-vehicle screen when the host activity is MainActivity.
 */
package app.keyfragment

import android.view.View
import analytics.model.NavPosition
import app.extensions.startActivity
import com.fenrimex.android.ui.garage.select.AddVehicleActivity
import com.fenrimex.android.ui.main.MainActivity

class AddVehicleClick(val keyFragment: KeyFragment) :(View)->Unit {
    override fun invoke(view: View) {
        keyFragment.getTrackingHelper()?.logAddVehiclePosition(NavPosition.HOME.position)
        (keyFragment.activity as? MainActivity)?.startActivity(AddVehicleActivity::class.java)
    }
}
