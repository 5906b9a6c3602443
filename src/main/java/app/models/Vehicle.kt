package app.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A car of a connected brand account (remotes/cars/vehicles), also the `info` of a VehicleInfo.
 * brandID and countShare are set by the app, not sent by the server.
 */
@Parcelize
@Serializable
data class Vehicle(
    val id: String? = null,
    val make: String? = null,
    val model: String? = null,
    val year: Int? = null,
    val odo: Double? = null,
    @Transient
    var brandID: String? = null,
    @Transient
    var countShare: Int = 0,
    @Transient
    var members: List<Member>? = null,
) : Parcelable
