/*
 * Submits a constant VIN string to onVinEntered, bypassing the text field.
 */
package app.keyfragment

import android.view.View

class SendFixedCodeClick(val keyFragment: KeyFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        keyFragment.onVinEntered("WP1AD2A2XDLA74372")
    }
}
