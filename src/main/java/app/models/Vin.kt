/*
 * Wraps one nullable vin string for kotlinx serialization.
 */
package app.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.fenrimex.android.data.models.Vin")
data class Vin(
    val vin: String? = null,
)
