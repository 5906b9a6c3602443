package app.models

import kotlinx.serialization.Serializable

/** percentRemaining is a fraction 0..1; range in km. */
@Serializable
data class Fuel(
    val percentRemaining: Double? = null,
    val range: Double? = null,
)
