package app.models

import com.google.gson.annotations.SerializedName

/**
 * The least time between two ads of one kind, in seconds, when [isActive].
 */
data class AdInterval(
    @SerializedName("active") val isActive: Boolean,
    @SerializedName("interval") val interval: Long
)
