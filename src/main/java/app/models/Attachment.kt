/*
 * Holds an attachment's nullable source and title. It can be serialized under a fixed serial name
 * through kotlinx.serialization, and passed between Android components as a Parcelable whose
 * fields are written and read in the same order.
 */
package app.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.fenrimex.android.data.models.Attachment")
data class Attachment(
    val src: String?,
    val title: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(src)
        parcel.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Attachment> = object : Parcelable.Creator<Attachment> {
            override fun createFromParcel(parcel: Parcel): Attachment {
                // Reads src before title, matching the write order in writeToParcel; swapping
                // either side would exchange the two values.
                return Attachment(
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Attachment?> {
                return arrayOfNulls(size)
            }
        }
    }
}
