/*
 * Keeps the fragment's selected brand and connect button text in step with the picker position.
 */
package brandselect

import com.fenrimex.android.ui.garage.select.SelectBrandFragment
import android.widget.NumberPicker

class BrandPickerListener(private val fragment: SelectBrandFragment) :
    NumberPicker.OnValueChangeListener {
    override fun onValueChange(picker: NumberPicker?, oldVal: Int, position: Int) {
        fragment.run {
            // An index outside brandList selects null.
            selectedBrand = brandList.getOrNull(position)
            updateConnectButtonText()
        }
    }
}
