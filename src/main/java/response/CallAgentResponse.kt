/*
 * Serializable response carrying an optional status string and a nullable list of CallAgentItem.
 */
package response

import app.models.CallAgentItem
import kotlinx.serialization.Serializable

@Serializable
data class CallAgentResponse(
    val status: String? = null,
    val data: List<CallAgentItem>?
)
