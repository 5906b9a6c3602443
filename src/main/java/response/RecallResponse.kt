package response

import android.os.Parcelable
import app.models.RecallResult
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/** The recalls of a VIN (vehicleHistories/recall/{vin}). */
@Parcelize
@Serializable
data class RecallResponse(
    val status: String? = null,
    val data: RecallResult? = null
) : Parcelable
