/*
 * Response pairing a status with one ServiceRecord, made both serializable and Parcelable so it
 * can be decoded and passed in a Bundle.
 */
package response

import android.os.Parcelable
import app.models.ServiceRecord
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither property has a default, so both keys are required when decoding.
 */
@Parcelize
@Serializable
@SerialName("com.fenrimex.android.data.network.response.ServiceResponse")
class ServiceResponse(
    val status: String?,
    val data: ServiceRecord?
) : Parcelable
