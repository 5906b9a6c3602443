/*
 * The safe cast makes the click do nothing when the fragment has no activity or is hosted by an
 * activity other than MainActivity.
 */
package app.keyfragment

import android.view.View
import com.fenrimex.android.ui.main.MainActivity

/**
 * Click handler that opens the map tab with its roadside assistance (map action 1; 0 is the
 * vehicle finder).
 */
class RoadsideClick(val keyFragment: KeyFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        (keyFragment.activity as? MainActivity)?.showMapTab(1)
    }
}
