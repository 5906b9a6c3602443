/*
 * Fills the input with the fixed SAMPLE_VIN and checks that constant directly, so the check does
 * not depend on reading the field back.
 */
package screens

import android.view.View
import com.fenrimex.android.ui.service.history.VinCheckFragment

/**
 * Click handler that puts the sample VIN in the input field and checks it.
 */
class SampleVinClick(val fragment: VinCheckFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.binding.edtVIN.setText(SAMPLE_VIN)
        fragment.checkVin(SAMPLE_VIN)
    }

    companion object {
        /** The same fixed VIN the Key tab's sample check sends. */
        const val SAMPLE_VIN = "WP1AD2A2XDLA74372"
    }
}
