/*
 * Handles the near-me tap. Only when the dialog's parent is a map fragment does it log a
 * map-search action and start a nearby search for car-repair places; otherwise the tap does
 * nothing.
 */
package roadside

import android.view.View
import analytics.model.AgentAction
import app.map.MapFragment
import app.models.PlaceType

class OnRoadsideNearMeClickListener(private val dialog: RoadsideAssistantDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        (dialog.parentFragment as? MapFragment)?.let {
            it.getTrackingHelper()?.logEventWithParam(
                "fba_aof_road_assist",
                "road_side_condition",
                AgentAction.SEARCH_MAP.value
            )
            (it::searchNearbyPlaces)(PlaceType.TYPE_CAR_REPAIR.value)
        }
    }

}
