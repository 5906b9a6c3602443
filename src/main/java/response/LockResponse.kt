/*
 * Serializable success flag and message; absent keys decode to null defaults.
 */
package response

import kotlinx.serialization.Serializable

@Serializable
data class LockResponse(
    val success: Boolean? = null,
    val message: String? = null
)
