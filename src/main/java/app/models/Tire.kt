/*
 * Holds four Double values, one for each wheel position; any value missing from serialized input
 * defaults to 0.0.
 */
package app.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.fenrimex.android.data.models.Tire")
data class Tire(
    val backLeft: Double = 0.0,
    val backRight: Double = 0.0,
    val frontLeft: Double = 0.0,
    val frontRight: Double = 0.0
)
