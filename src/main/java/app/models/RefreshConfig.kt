package app.models

import com.google.gson.annotations.SerializedName

/**
 * Banner refresh: when [isActive], a new banner is loaded every [timeRefresh] seconds.
 */
data class RefreshConfig(
    @SerializedName("active") val isActive: Boolean,
    @SerializedName("time_refresh") val timeRefresh: Int?
)
