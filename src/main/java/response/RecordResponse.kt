/*
 * Serializable wrapper pairing a status string with an optional RecordDataResponse payload.
 */
package response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under default Json settings, data must be present even though it may be null.
 */
@Serializable
@SerialName("com.fenrimex.android.data.network.response.RecordResponse")
data class RecordResponse(
    val status: String? = null,
    val data: RecordDataResponse?
)
