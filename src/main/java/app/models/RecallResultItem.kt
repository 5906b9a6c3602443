/*
 * Parcels by hand: writeToParcel writes the six strings in declaration order and CREATOR reads
 * them back by position into the constructor, so adding or reordering a field needs the same
 * change in both, or values land in the wrong property. Null strings survive the trip.
 */
package app.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/** One recall campaign of a VIN. */
@Serializable
data class RecallResultItem(
    val campaignNumber: String? = null,
    val component: String? = null,
    val summary: String? = null,
    val consequence: String? = null,
    val remedy: String? = null,
    val reportDate: String? = null,
) : Parcelable {

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(campaignNumber)
        parcel.writeString(component)
        parcel.writeString(summary)
        parcel.writeString(consequence)
        parcel.writeString(remedy)
        parcel.writeString(reportDate)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecallResultItem> {
            override fun createFromParcel(parcel: Parcel) = RecallResultItem(
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<RecallResultItem>(size)
        }
    }
}
