/*
 * Asks MainActivity to show map tab 0; ignored when the host is another activity or none.
 */
package app.keyfragment

import android.view.View
import com.fenrimex.android.ui.main.MainActivity

class ResetMainTabClick(val keyFragment: KeyFragment) :(View)->Unit {
    override fun invoke(view: View) {
        (keyFragment.activity as? MainActivity)?.showMapTab(0)
    }
}
