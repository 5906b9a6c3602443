/*
 * Optional ad placement settings from JSON; each field is nullable, so any key may be missing.
 */
package app.models

import com.google.gson.annotations.SerializedName

data class PlacementConfig(
    @SerializedName("active")
    val isActive: Boolean?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("ad_unit_id")
    val adUnitId: String?
)
