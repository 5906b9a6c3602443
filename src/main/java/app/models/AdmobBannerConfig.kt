/*
 * Banner ad settings read by Gson; refresh is nullable, so JSON without refresh_config still fits
 * this type.
 */
package app.models

import com.google.gson.annotations.SerializedName

data class AdmobBannerConfig(
    @SerializedName("refresh_config") val refresh: RefreshConfig?,
    @SerializedName("show_BN") val hasShowBN: Boolean,
    @SerializedName("ad_unit_id") val adUnitID: String
)
