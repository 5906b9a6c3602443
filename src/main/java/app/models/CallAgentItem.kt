/*
 * A state name with its call number, each null when the server omits it.
 */
package app.models

import kotlinx.serialization.Serializable

@Serializable
data class CallAgentItem(
    val stateName: String? = null,
    val callNumber: String? = null,
)
