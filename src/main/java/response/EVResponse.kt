/*
 * Serializable wrapper that maps the capitalised JSON key AddressInfo to an optional addressInfo,
 * which is null when the key is absent.
 */
package response

import app.models.AddressInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EVResponse(
	@SerialName(value = "AddressInfo")
	val addressInfo: AddressInfo? = null
)
