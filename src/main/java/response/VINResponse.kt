package response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/** A VIN decode (vehicleHistories/info/{vin}): a flat map of field name to value. */
@Parcelize
@Serializable
data class VINResponse(
    val data: Map<String, String>? = null
) : Parcelable
