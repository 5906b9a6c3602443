/*
 * Describes a tutorial entry that kotlinx.serialization can decode and Android can pass as a
 * Parcelable; writeToParcel and CREATOR must keep the same field order: title, url, order,
 * showOnSetting, webContent, youtubeUrl.
 */
package app.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Tutorial(
    val title: String? = null,
    val url: String? = null,
    val order: Int? = null,
    val showOnSetting: Boolean? = null,
    val webContent:String? = null,
    val youtubeUrl:String?=null
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(url)
        // A nullable Int is written as a presence flag followed by the value, so null writes 0 and
        // 5 writes 1 then 5.
        if (order == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(order)
        }

        if (showOnSetting == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            // The Boolean follows its flag as 1 or 0, so true writes 1, 1.
            out.writeInt(if(showOnSetting) 1 else 0)
        }

        out.writeString(webContent)
        out.writeString(youtubeUrl)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Tutorial> {
            // Each conditional reads the flag first and reads the value only when the flag is
            // nonzero, mirroring writeToParcel.
            override fun createFromParcel(parcel: Parcel) = Tutorial(
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else if(parcel.readInt() == 0) false else true,
                        parcel.readString(),
                        parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<Tutorial>(size)
        }

    }
}
