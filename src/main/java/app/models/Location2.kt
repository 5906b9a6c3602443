/*
 * Holds an optional address and coordinates, each defaulting to null, and serializes them under a
 * fixed serial name.
 */
package app.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.fenrimex.android.data.models.Location")
data class Location2(
    val address: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
) {
    /**
     * Prints the name Location rather than Location2, and any null field appears as the text null.
     */
    override fun toString(): String {
        return "Location(address=$address, latitude=$latitude, longitude=$longitude)"
    }
}
