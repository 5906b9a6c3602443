/*
 * Carries a recall lookup result: an optional list of recall items, an image, and an optional
 * vehicle year, make and model. It can be serialized under a fixed serial name and is parcelable.
 * writeToParcel and CREATOR must agree on field order, and the list goes first as a presence flag,
 * a count and each item's own parcel data.
 */
package app.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.fenrimex.android.data.models.RecallResult")
data class RecallResult(
    val recall: List<RecallResultItem>?,
    val image: String?,
    val modelYear: String? = null,
    val make: String? = null,
    val model: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list and an empty list stay distinct: null writes only the flag 0, while an empty
        // list writes 1 and then a size of 0.
        if (recall == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(recall.size)
            for (item in recall) {
                // Items are written inline with no length of their own, so RecallResultItem's
                // writer and creator must consume exactly the same data.
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(image)
        parcel.writeString(modelYear)
        parcel.writeString(make)
        parcel.writeString(model)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecallResult> = object : Parcelable.Creator<RecallResult> {
            override fun createFromParcel(parcel: Parcel): RecallResult {
                // A leading 0 marks a null recall list
                val recall = if (parcel.readInt() == 0) {
                    null
                } else {
                    // Count written by writeToParcel. Each item is read with RecallResultItem's
                    // creator, in written order.
                    val size = parcel.readInt()
                    ArrayList<RecallResultItem>(size).apply {
                        for (i in 0 until size) {
                            add(RecallResultItem.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
                return RecallResult(
                    recall,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<RecallResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
