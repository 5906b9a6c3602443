/*
 * Serializable payload pairing a vid with an optional total and a member list read from the JSON
 * key members.
 */
package response

import app.models.Member
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CountShareResponse(
	val vid: String,
	val total: Int? = null,
	@SerialName(value = "members")
	val listMember: List<Member>? = null
)
