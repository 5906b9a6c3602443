/*
 * Holds one nearby-search result for kotlinx serialization, with place_id mapped to placeId and
 * each missing key left as null.
 */
package app.models

import kotlinx.serialization.Serializable
import models.Geometry
import kotlinx.serialization.SerialName

@Serializable
@SerialName("com.fenrimex.android.data.models.NearbySearchPlace")
data class NearbySearchPlace(
    var geometry: Geometry? = null,
    var vicinity: String? = null,
    var name: String? = null,
    @SerialName("place_id")
    var placeId: String? = null,
)
