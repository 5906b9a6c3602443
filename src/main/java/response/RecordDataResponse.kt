/*
 * Serializable payload pairing a cost with a list of service records; RecordResponse carries it as
 * its data.
 */
package response

import app.models.ServiceRecord
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * cost becomes 0 when absent, but services has no default, so decoding fails without it.
 */
@Serializable
@SerialName("com.fenrimex.android.data.network.response.RecordDataResponse")
data class RecordDataResponse(
    val cost: Int = 0,
    val services: List<ServiceRecord>
)
