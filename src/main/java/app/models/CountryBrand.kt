/*
 * Holds one country-brand record that kotlinx.serialization maps from JSON keys and that Android
 * can pass in a Parcel. The Parcel constructor must read in the same order that writeToParcel
 * writes: id, then the limit flag and value, then brandId, then name.
 */
package app.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.fenrimex.android.data.models.CountryBrand")
data class CountryBrand(
    @SerialName("_id")
    val id: String? = null,
    @SerialName("brandLimit")
    val limit: Int? = null,
    @SerialName("brand")
    var brandId: String? = null,
    @SerialName("brandName")
    val name: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        // a leading 0 marks a missing limit
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // Writes a presence flag before the value: a limit of 5 is written as 1 then 5, and a null
        // limit as a single 0.
        if (limit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(limit)
        }
        parcel.writeString(brandId)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android calls this to rebuild instances from a Parcel and to allocate typed arrays.
     */
    companion object CREATOR : Parcelable.Creator<CountryBrand> {
        override fun createFromParcel(parcel: Parcel): CountryBrand {
            return CountryBrand(parcel)
        }

        override fun newArray(size: Int): Array<CountryBrand?> {
            return arrayOfNulls(size)
        }
    }
}
