/*
 * A click action that leaves the screen through goBackWithAnimation on the fragment's activity,
 * and does nothing when there is no activity.
 */
package brandselect

import android.view.View
import app.extensions.goBackWithAnimation
import com.fenrimex.android.ui.garage.select.SelectBrandFragment

class HideKeyboardClickAction(private val fragment: SelectBrandFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.activity?.goBackWithAnimation()
    }
}
