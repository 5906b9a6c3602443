/*
 * Serializable model carrying an optional oil life remaining value, null when absent.
 */
package app.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.fenrimex.android.data.models.OilEngine")
data class OilEngine(
    val lifeRemaining: Float? = null
)
