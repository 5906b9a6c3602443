/*
 * Holds one optional distance, which is null when serialized input omits it.
 */
package app.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.fenrimex.android.data.models.Distance")
data class Distance(
    val distance: Double? = null
)
