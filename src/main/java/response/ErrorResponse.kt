/*
 * Serializable error payload that combines a top-level message and code with a nullable list of
 * ErrorMsg entries.
 */
package response

import kotlinx.serialization.Serializable

@Serializable
data class ErrorResponse(
	val message: String? = "",
	val code: String? = "",
	val errors: List<ErrorMsg>?,
)
