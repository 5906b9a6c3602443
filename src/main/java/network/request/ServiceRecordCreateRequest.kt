/*
 * Carries the fields for creating a service record as a kotlinx-serializable value, including
 * checkup groups and attachments.
 */
package network.request

import app.models.Attachment
import app.models.ServiceCheckListParent
import kotlinx.serialization.Serializable
import java.util.ArrayList

/**
 * No parameter has a default, so callers must pass every field, even the nullable ones.
 */
@Serializable
data class ServiceRecordCreateRequest(
    val deviceId: String?,
    val vehicle: String?,
    val serviceType: String?,
    val reminderDate: String,
    val cost: Int,
    val currentOdometer: Double,
    val checkupsList: ArrayList<ServiceCheckListParent>?,
    val attachments: ArrayList<Attachment?>?,
    val status: String,
)
