/*
 * Serializable success flag and message, both nullable with null defaults.
 */
package response

import kotlinx.serialization.Serializable

@Serializable
data class MessageResponse(
    val success: Boolean? = null,
    val message: String? = null
)
