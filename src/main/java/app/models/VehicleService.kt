/*
 * Describes one vehicle as an immutable value that Android can parcel and kotlinx.serialization
 * can encode. It holds the vehicle's identifiers, make, model, year, odometer reading and service
 * reminders.
 */
package app.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only make, model and year have no defaults, so decoding fails if any of them is missing. A
 * missing odo becomes 0.0, but an explicit null stays null.
 */
@Parcelize
@Serializable
@SerialName("com.fenrimex.android.data.models.VehicleService")
data class VehicleService(
    val _id: String? = null,
    val smartCarVehicleId: String? = null,
    val deviceId: String? = null,
    val make: String,
    val model: String,
    val year: Int,
    val odo: Double? = 0.0,
    val serviceReminders: List<ServiceRecord>? = null
) : Parcelable
