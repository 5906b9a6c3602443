/*
 * Holds the changeable fields of a service record, without the device, vehicle and service type
 * that the create request carries.
 */
package network.request

import app.models.Attachment
import app.models.ServiceCheckListParent
import kotlinx.serialization.Serializable
import java.util.ArrayList

/**
 * The attachments list may be null, and its entries may also be null.
 */
@Serializable
data class ServiceRecordUpdateRequest(
    val cost: Int,
    val currentOdometer: Double,
    val checkupsList: ArrayList<ServiceCheckListParent>?,
    val attachments: ArrayList<Attachment?>?,
    val status: String,
    val reminderDate: String
)
