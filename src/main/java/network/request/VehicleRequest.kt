/*
 * Serializable request body describing a vehicle; SerialName fixes its serial name independently
 * of this package.
 */
package network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.fenrimex.android.data.network.request.VehicleRequest")
data class VehicleRequest(
        val deviceId: String,
        val make: String,
        val model: String,
        val year: Int,
        val odo : Double
)
