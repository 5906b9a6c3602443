package brandselect

import com.fenrimex.android.ui.garage.select.SelectBrandFragment
import com.shawnlin.numberpicker.NumberPicker

class BrandPickerListener(private val fragment: SelectBrandFragment) :
    NumberPicker.d_2 {
    /**
     * Position indexes brandList directly, so an out-of-range position clears the selection to
     * null instead of throwing.
     */
    override fun b(position: Int) {
        fragment.run {
            selectedBrand = brandList.getOrNull(position)
            updateConnectButtonText()
        }
    }
}
