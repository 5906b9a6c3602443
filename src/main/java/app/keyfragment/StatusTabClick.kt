/*
 * Moves the pager to the STATUS tab by ordinal; skipped when the host isn't MainActivity.
 */
package app.keyfragment

import android.view.View
import app.main.TabPage
import com.fenrimex.android.ui.main.MainActivity

class StatusTabClick(val keyFragment: KeyFragment) :(View)->Unit {
    override fun invoke(view: View) {
        (keyFragment.activity as? MainActivity)?.binding?.pager?.currentItem = TabPage.STATUS.ordinal
    }
}
