/*
 * Click handler that opens the fragment's options dialog with option 1.
 */
package app.keyfragment

import android.view.View

class OptionOneClick(val keyFragment: KeyFragment) :(View)->Unit {
    override fun invoke(view: View) {
        keyFragment.showOptionsDialog(1)
    }
}
