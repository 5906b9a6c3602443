/*
 * Models a compatible item with an optional id, name, order and country brands, serializable by
 * kotlinx and passable through Android Parcels. The order in which writeToParcel writes must match
 * the order in which CompatibleCreator reads: id, name, flagged order, then a flagged,
 * count-prefixed list of brands.
 */
package app.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Compatible(
    @SerialName("_id")
    val id: String? = null,
    val name: String? = null,
    val order: Int? = null,
    val countryBrands: List<CountryBrand>? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        // Nullable values are preceded by a 0/1 presence flag.
        if (order == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(order)
        }
        if (countryBrands == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(countryBrands.size)
            for (brand in countryBrands) {
                // Brands are written inline with no separators, so reading back relies on
                // CountryBrand.CREATOR consuming exactly these values.
                brand.writeToParcel(out, flags)
            }
        }
    }

    class CompatibleCreator : Parcelable.Creator<Compatible> {
        override fun createFromParcel(parcel: Parcel): Compatible {
            val id = parcel.readString()
            val name = parcel.readString()
            // A 0 flag yields null without reading an order value, mirroring the write side.
            val order = if (parcel.readInt() == 0) null else parcel.readInt()
            var countryBrands: ArrayList<CountryBrand>? = null
            // A flag of 1 followed by a count of 3 reads three brands, while a flag of 0 leaves
            // the list null rather than empty.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                countryBrands = ArrayList(size)
                for (i in 0 until size) {
                    countryBrands.add(CountryBrand.CREATOR.createFromParcel(parcel))
                }
            }
            return Compatible(id, name, order, countryBrands)
        }

        override fun newArray(size: Int): Array<Compatible?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Compatible> = CompatibleCreator()
    }
}
