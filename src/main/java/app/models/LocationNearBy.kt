/*
 * Holds a latitude and longitude pair that kotlinx.serialization can encode and decode.
 */
package app.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because both properties have defaults, a missing lat or lng decodes as 0.0.
 */
@Serializable
@SerialName("com.fenrimex.android.data.models.LocationNearBy")
data class LocationNearBy(
	var lat: Double = 0.0,
	var lng: Double = 0.0
)
