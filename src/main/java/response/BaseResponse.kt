/*
 * Serializable response pairing a success string, empty by default, with a nullable error field.
 */
package response

import kotlinx.serialization.Serializable

@Serializable
data class BaseResponse(val success:String? = "",val error: ErrorResponse?)
