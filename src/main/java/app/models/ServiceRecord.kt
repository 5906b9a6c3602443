/*
 * Every field is nullable with a default, so partial server answers still decode. The class is
 * both Serializable for the network and Parcelable for screens; kotlinx @Transient keeps time out
 * of JSON, yet Parcelize still writes it, so it survives passing between screens.
 */
package app.models

import android.os.Parcelable
import app.extensions.parseUtcDate
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A reminder or, with status "DONE", a service record of a vehicle (serviceReminders).
 * time is set by the app only, for the month header rows of the history list.
 */
@Parcelize
@Serializable
data class ServiceRecord(
    val _id: String? = null,
    val deviceId: String? = null,
    val vehicle: String? = null,
    val serviceType: String? = null,
    var reminderDate: String? = null,
    val reminderAlert: String? = null,
    val nextServiceMileage: Double? = null,
    val maintenanceInterval: Int? = null,
    val accessOdometerReading: Boolean? = null,
    val note: String? = null,
    val cost: Int? = null,
    val currentOdometer: Double? = null,
    val checkupsList: ArrayList<ServiceCheckListParent>? = null,
    val attachments: ArrayList<Attachment>? = null,
    val status: String? = null,
    @Transient
    val time: String? = null,
) : Parcelable {

    /** The month of reminderDate as "yyyy-MM" (sorts by calendar), or "" when there is none. */
    fun convertStringToMonthYear(): String {
        // A null date and a date that throws while parsing both reach the elvis and give "".
        val date = try { reminderDate?.parseUtcDate() } catch (e: Exception) { null } ?: return ""
        // Locale.US keeps the digits ASCII whatever the device language, so "yyyy-MM" strings
        // compare correctly as text.
        return SimpleDateFormat("yyyy-MM", Locale.US).format(date)
    }
}
