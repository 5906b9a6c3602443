/*
 * Holds a share-key record decoded with kotlinx.serialization; JSON keys such as "_id" map onto
 * properties, and each property defaults to an empty string when its key is absent.
 */
package app.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GenerateShareKeyModel(
    @SerialName("_id")
    val id: String = "",

    @SerialName("vehicle_id")
    val vehicleID: String = "",

    @SerialName("owner")
    val owner: String = "",

    @SerialName("invitation_code")
    val invitationCode: String = ""

)
