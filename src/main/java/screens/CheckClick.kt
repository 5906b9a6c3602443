/*
 * Reads the field when clicked, so whatever is typed at that moment is checked; an empty field is
 * passed on as an empty string.
 */
package screens

import android.view.View

import com.fenrimex.android.ui.service.history.VinCheckFragment

/**
 * Click handler that checks the VIN typed in the input field (surrounding spaces dropped).
 */
class CheckClick(val fragment: VinCheckFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.checkVin(fragment.binding.edtVIN.text.toString().trim())
    }
}
