package response

import app.models.VehicleService
import kotlinx.serialization.Serializable

/** One vehicle of the Service tab (GET vehicles/{id}). */
@Serializable
data class VehicleByIdResponse(
    val status: String? = null,
    val data: VehicleService? = null
)
