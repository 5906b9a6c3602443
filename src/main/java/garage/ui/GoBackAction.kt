/*
 * Click handler that animates the garage fragment's activity back, and does nothing once the
 * fragment is detached (null activity).
 */
package garage.ui

import android.view.View
import app.extensions.goBackWithAnimation
import com.fenrimex.android.ui.garage.GarageFragment

class GoBackAction(private val fragment: GarageFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.activity?.goBackWithAnimation()
    }
}
