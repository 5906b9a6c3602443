/*
 * Success callback that replaces the fragment's items with the response data. It makes the first
 * vehicle the current car, fills the brand picker with one "make model year" label per vehicle,
 * and refreshes the connect text. An empty or null list clears items but leaves car and picker as
 * they were.
 */
package brandselect

import com.fenrimex.android.ui.garage.select.SelectVehicleFragment
import app.models.Vehicle
import response.BaseRemoteResponse

class VehicleListLoader(
    private val fragment: SelectVehicleFragment
) : suspend (BaseRemoteResponse<List<Vehicle>>) -> Unit {
    override suspend fun invoke(result: BaseRemoteResponse<List<Vehicle>>) {
        fragment.items.clear()
        fragment.items.addAll(result.data ?: emptyList())
        if (fragment.items.isNotEmpty()) {
            val data = fragment.items.mapNotNull {
                "${it.make} ${it.model} ${it.year}"
            }
            val list: ArrayList<String> = ArrayList()
            list.addAll(data)

            fragment.car = fragment.items.firstOrNull()

            fragment.binding.brandPicker.apply {
                // Clearing the old labels first keeps a shorter old array from being indexed past
                // its end while maxValue grows, for example from 2 to 5 labels.
                displayedValues = null
                maxValue = list.size - 1
                minValue = 0
                displayedValues = list.toTypedArray()
                wrapSelectorWheel = true
                value = 0
                invalidate()
            }
            fragment.updateConnectText()
        }
    }
}
