/*
 * Banner title and subtitle, bound by Gson to JSON keys of the same names.
 */
package app.models

import com.google.gson.annotations.SerializedName

data class BannerContentConfig(
    @SerializedName("title")
    val title: String,
    @SerializedName("subtitle")
    val subtitle: String
)
