/*
 * Holds a reminder set by date and alert text for one device, encoded with kotlinx.serialization;
 * vehicle and note may be null.
 */
package network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.fenrimex.android.data.network.request.ReminderManualRequest")
data class ReminderManualRequest (
    val deviceId: String,
    val vehicle: String?,
    val serviceType: String,
    val reminderDate: String,
    val reminderAlert: String,
    val note: String? = null
)
