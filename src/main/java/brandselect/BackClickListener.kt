/*
 * Click callback that sends a view click through the hosting activity's back-press dispatcher and
 * does nothing once the fragment is detached.
 */
package brandselect

import android.view.View
import com.fenrimex.android.ui.garage.select.LoginCarFragment

class BackClickListener(
    private val fragment: LoginCarFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
