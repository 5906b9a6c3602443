package app.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A charging station's address as the station look-up sends it. */
@Serializable
data class AddressInfo(
    @SerialName("Title")
    val title: String? = null,
    @SerialName("Latitude")
    val lat: Double? = null,
    @SerialName("Longitude")
    val lng: Double? = null,
)
