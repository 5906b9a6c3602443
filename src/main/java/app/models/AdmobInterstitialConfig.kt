/*
 * Holds interstitial ad settings parsed from JSON by Gson, with each property bound to the
 * snake_case key named in its @SerializedName annotation.
 */
package app.models

import com.google.gson.annotations.SerializedName

/**
 * switch_logic, daily_limit and both reload values arrive as plain Int, with no range check here.
 */
data class AdmobInterstitialConfig(
    @SerializedName("interval_IV")
    val intervalIV: AdInterval,
    @SerializedName("switch_logic")
    val switchLogic: Int,
    @SerializedName("daily_limit")
    val dailyLimit: Int,
    @SerializedName("reload_load_failed")
    val reloadLoadFailed: Int,
    @SerializedName("reload_show_failed")
    val reloadShowFailed: Int,
    @SerializedName("show_iv_tb")
    val hasShowIVTB: Boolean,
    @SerializedName("ad_unit_id")
    val adUnitID: String
)
