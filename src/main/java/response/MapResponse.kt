/*
 * Serializable status plus NearbySearchPlace results list; absent keys decode as null.
 */
package response

import app.models.NearbySearchPlace
import kotlinx.serialization.Serializable

@Serializable
data class MapResponse(
    val status: String? = null,
    val results: List<NearbySearchPlace>? = null
)
