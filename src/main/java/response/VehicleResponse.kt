package response

import app.models.VehicleService
import kotlinx.serialization.Serializable

/** The device's vehicles of the Service tab (GET vehicles). */
@Serializable
data class VehicleResponse(
    val status: String? = null,
    val data: List<VehicleService>? = null
)
