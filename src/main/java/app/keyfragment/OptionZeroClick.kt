/*
 * Click handler that opens the fragment's options dialog with option 0.
 */
package app.keyfragment

import android.view.View

class OptionZeroClick(val keyFragment: KeyFragment):(View)->Unit {
    override fun invoke(view: View){
        keyFragment.showOptionsDialog(0)
    }
}
