/*
 * Serializable error entry holding one nullable message, used as an element of
 * ErrorResponse.errors.
 */
package response

import kotlinx.serialization.Serializable

@Serializable
data class ErrorMsg(
	val message: String? = ""
)
