/*
 * Passes the VIN text field's current contents, as typed, to onVinEntered.
 */
package app.keyfragment

import android.view.View

class SubmitCodeClick(val keyFragment: KeyFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        keyFragment.onVinEntered(keyFragment.binding.edtVIN.text.toString())
    }
}
