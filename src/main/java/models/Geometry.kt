package models

import app.models.LocationNearBy
import kotlinx.serialization.Serializable

/** The geometry of a nearby-search place. */
@Serializable
data class Geometry(
    val location: LocationNearBy? = null,
)
