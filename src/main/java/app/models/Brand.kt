package app.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A car brand (brands/); loginUrl is filled by the app from remotes/cars. */
@Parcelize
@Serializable
data class Brand(
    @SerialName("_id")
    val id: String? = null,
    val name: String? = null,
    @SerialName("showAndroid")
    val hasShowAndroid: Boolean? = null,
    var loginUrl: String? = null,
) : Parcelable
