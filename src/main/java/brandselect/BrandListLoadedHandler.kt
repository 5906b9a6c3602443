/*
 * Rebuilds the fragment's brand list from a loaded response, binds the names to the picker and
 * selects index 0.
 */
package brandselect

import app.extensions.applyStyle
import app.models.Brand
import response.BaseRemoteResponse
import com.fenrimex.android.R
import com.fenrimex.android.ui.garage.select.SelectBrandFragment

class BrandListLoadedHandler(private val fragment: SelectBrandFragment) {

    fun handle(remoteResponse: BaseRemoteResponse<List<Brand>>) {

        fragment.brandList.clear()

        // The demo entry always sits at index 0, so the list is never empty and the check below
        // always passes.
        fragment.brandList.add(
                Brand(
                        name = fragment.getString(R.string.demo_car),
                ))

        fragment.brandList.addAll(remoteResponse.data ?: listOf())

        if (fragment.brandList.isNotEmpty()) {

            val brandStringList = mutableListOf<String>()
            brandStringList.addAll(fragment.brandList.mapNotNull { it.name })

            fragment.selectedBrand = fragment.brandList.firstOrNull()

            with(fragment.binding.brandPicker) {
                // The labels are cleared first so the old labels are never paired with the new
                // range.
                displayedValues = null
                // The demo entry plus two remote brands gives three labels, so maxValue is 2.
                maxValue = brandStringList.size - 1
                minValue = 0
                displayedValues = brandStringList.toTypedArray()
                wrapSelectorWheel = true
                value = 0
                applyStyle()
            }

            fragment.updateConnectButtonText()

        }
    }
}
