/*
 * Models a serializable vehicle record whose nested parts are all optional. The init block fills
 * the transient updatedDate from the updatedAt text, so it is set both on construction and on
 * deserialization.
 */
package app.models

import app.extensions.parseUtcDate
import java.util.Date
import kotlinx.serialization.Transient
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every parameter defaults to null, so absent JSON keys decode without error.
 */
@Serializable
@SerialName("com.fenrimex.android.data.models.VehicleInfo")
data class VehicleInfo(
    @SerialName("_id")
    val id: String? = null,
    val location: Location2?=null,
    val isElectric: Boolean?=null,
    val info: Vehicle?=null,
    val distance: Distance?=null,
    val vin: Vin?=null,
    @SerialName("tires")
    val tire: Tire?=null,
    val fuel: Fuel?=null,
    val oilEngine: OilEngine?=null,
    @SerialName("credentials")
    val credential: AccessTokenInfo?=null,
    val updatedAt: String? = null,
    @Transient
    var updatedDate: Date? =null
) {
    /**
     * Any updatedDate passed to the constructor is overwritten here, and a null updatedAt yields a
     * null updatedDate.
     */
    init {
        // updatedDate is always derived from updatedAt
        updatedDate =  updatedAt?.let { it.parseUtcDate() }
    }
}
