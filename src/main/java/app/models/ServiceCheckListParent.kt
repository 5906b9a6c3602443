/*
 * Represents a service checklist group with its child items and nullable expand and selected
 * flags, serializable with kotlinx and passable through Android Parcels. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order: group, icon, item count, each child,
 * then the two flags.
 */
package app.models

import android.os.Parcel
import android.os.Parcelable
import app.servicecheck.ServiceCheckListChild
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.fenrimex.android.data.models.ServiceCheckListParent")
data class ServiceCheckListParent(
    val group: String? = null,
    var icon: String? = null,
    var items: ArrayList<ServiceCheckListChild> = arrayListOf(),
    var isExpand: Boolean? = false,
    var isSelected: Boolean? = false
) : Parcelable {

    /**
     * Children are written as a count followed by each child's own parcel data, so the reader
     * knows how many to rebuild.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(group)
        parcel.writeString(icon)
        parcel.writeInt(items.size)
        items.forEach { it.writeToParcel(parcel, flags) }
        // Each nullable flag writes a marker int (0 for null, 1 for present) and then its value;
        // for example, isExpand = false writes 1 then 0.
        if (isExpand == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isExpand!!) 1 else 0)
        }
        if (isSelected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isSelected!!) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ServiceCheckListParent> {
            override fun createFromParcel(parcel: Parcel): ServiceCheckListParent {
                return ServiceCheckListParent(
                    parcel.readString(),
                    parcel.readString(),
                    arrayListOf<ServiceCheckListChild>().apply {
                        // Reads the count written by writeToParcel, so an empty list reads 0 and
                        // adds nothing.
                        repeat(parcel.readInt()) {
                            add(ServiceCheckListChild.CREATOR.createFromParcel(parcel))
                        }
                    },
                    // a leading 0 marks a null flag, otherwise the next int holds its value
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 }
                )
            }

            override fun newArray(size: Int): Array<ServiceCheckListParent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
