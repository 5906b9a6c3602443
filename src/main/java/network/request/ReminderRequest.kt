/*
 * Carries a mileage-based reminder for one device, with the next service mileage, a maintenance
 * interval and an odometer-access flag, encoded with kotlinx.serialization.
 */
package network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.fenrimex.android.data.network.request.ReminderRequest")
data class ReminderRequest(
    val deviceId: String,
    val vehicle: String?,
    val serviceType: String,
    val nextServiceMileage: Double,
    val maintenanceInterval: Int,
    val accessOdometerReading: Boolean,
    val note: String = "",
)
