/*
 * Holds app-open ad settings that Gson fills from the JSON keys named in each SerializedName
 * annotation.
 */
package app.models

import com.google.gson.annotations.SerializedName

/**
 * Property names differ from their JSON keys; for example, cohort_delay fills cohortConfig.
 */
data class AdmobAOAConfig(
    @SerializedName("paywall_view_amount") val paywallViewAmount: Int,
    @SerializedName("cohort_delay") val cohortConfig: CohortConfig,
    @SerializedName("show_AOA") val hasShowAOA: Boolean,
    @SerializedName("daily_limit") val dailyLimit: Int,
    @SerializedName("interval_IV") val intervalIV: AdInterval,
    @SerializedName("ad_unit_id") val adUnitID: String
)
