/*
 * Holds one car brand entry, which kotlinx serialization maps to and from JSON with the _id key
 * read into id, and which Android can also pass between components through a Parcel.
 */
package app.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * Example [ModelCarBrand]
 * ```
 * {
 *  "_id": "605c42b7d4e4ed011fcd231d",
 *  "year": "1970",
 *  "name": "Mustang"
 * }
 * ```
 */
@Serializable
@SerialName("com.fenrimex.android.data.models.ModelCarBrand")
data class ModelCarBrand(
    @SerialName("_id")
    val id: String? = null,
    var year: String? = null,
    val name: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes id, year and name in constructor order; createFromParcel reads them back by position,
     * so both orders must change together.
     */
    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(id)
        out.writeString(year)
        out.writeString(name)
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which the Parcelable framework looks up by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ModelCarBrand> = object : Parcelable.Creator<ModelCarBrand> {
            override fun createFromParcel(parcel: Parcel): ModelCarBrand {
                return ModelCarBrand(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ModelCarBrand?> {
                return arrayOfNulls(size)
            }
        }
    }
}
