package roadside

import android.view.View
import analytics.model.AgentAction
import app.map.MapFragment
import models.RequestType

class OnRoadsideNearMeClickListener(private val dialog: RoadsideAssistantDialog) : (View) -> Unit {
    /**
     * This acts only under a MapFragment parent. Without a tracking helper, the search still runs
     * unlogged.
     */
    override fun invoke(view: View) {
        (dialog.parentFragment as? MapFragment)?.let {
            it.trackingHelper?.logEventWithParam(
                "fba_aof_road_assist",
                "road_side_condition",
                AgentAction.SEARCH_MAP.value
            )
            (it::searchNearbyPlaces)(RequestType.TYPE_CAR_REPAIR.value)
        }
    }

}
