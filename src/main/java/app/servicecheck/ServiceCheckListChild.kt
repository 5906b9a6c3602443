/*
 * A named checklist entry with a nullable selection flag. It is serializable with kotlinx and
 * parcelable by hand, so writeToParcel and CREATOR must write and read the same fields in the same
 * order.
 */
package app.servicecheck

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/** One item of a service checklist group. */
@Serializable
data class ServiceCheckListChild(
    val name: String? = null,
    var isSelected: Boolean? = false,
) : Parcelable {

    /**
     * There are no file descriptors to report, so this returns 0.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // Three states fit in one int: null writes -1, true writes 1, false writes 0.
        parcel.writeInt(if (isSelected == null) -1 else if (isSelected == true) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ServiceCheckListChild> {
            // Fields are read in write order: name first, then the flag.
            override fun createFromParcel(parcel: Parcel) = ServiceCheckListChild(
                parcel.readString(),
                parcel.readInt().let { if (it < 0) null else it == 1 }
            )

            // Needed by Parcelable.Creator for typed arrays.
            override fun newArray(size: Int) = arrayOfNulls<ServiceCheckListChild>(size)
        }
    }
}
