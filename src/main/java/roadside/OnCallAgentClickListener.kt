/*
 * Handles a tap on the call-agent option. If the dialog's parent is a map fragment, it first logs
 * a call-agent analytics event, and then it opens the call-agent screen.
 */
package roadside

import android.view.View
import analytics.model.AgentAction
import app.roadside.callagent.CallAgentFragment
import app.map.MapFragment

class OnCallAgentClickListener(private val dialog: RoadsideAssistantDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        (dialog.parentFragment as? MapFragment)?.let {
            it.getTrackingHelper()?.logEventWithParam(
                "fba_aof_road_assist",
                "road_side_condition",
                AgentAction.CALL_AGENT.value
            )
        }
        // This runs even when the parent is not a map fragment, so the screen still opens without
        // logging.
        CallAgentFragment()
            .show(dialog.parentFragmentManager, CallAgentFragment::class.java.name)
    }
}
