package network.request

import kotlinx.serialization.Serializable

/** The vehicles whose members are counted (digital-keys/count-share). */
@Serializable
data class ShareRequest(
    val vehicleIds: List<String>
)
