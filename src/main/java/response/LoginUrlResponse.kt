/*
 * Serializable success flag with live and test strings, each defaulting null.
 */
package response

import kotlinx.serialization.Serializable

@Serializable
data class LoginUrlResponse(
    val success: Boolean? = null,
    val live: String? = null,
    val test: String? = null
)
