/*
 * The row-tap callback for VinAdapter: the VIN is put in the field and checked as stored, without
 * trimming.
 */
package screens

import com.fenrimex.android.ui.service.history.VinCheckFragment

/**
 * Tapping a saved VIN puts it in the input field and checks it again.
 */
class VinItemClick(val fragment: VinCheckFragment) : (String) -> Unit {
    override fun invoke(vin: String) {
        fragment.binding.edtVIN.setText(vin)
        fragment.checkVin(vin)
    }
}
