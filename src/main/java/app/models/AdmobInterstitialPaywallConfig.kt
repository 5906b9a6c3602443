/*
 * Holds the paywall interstitial settings: the same Gson keys as the plain config, plus show_iv_pw
 * and a placement block.
 */
package app.models

import com.google.gson.annotations.SerializedName

/**
 * placement is nullable, so JSON without that key still parses and callers must handle null.
 */
data class AdmobInterstitialPaywallConfig(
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
    @SerializedName("show_iv_pw")
    val hasShowIVPW: Boolean,
    @SerializedName("ad_unit_id")
    val adUnitID: String,
    @SerializedName("placement")
    val placement: PlacementConfig?
)
