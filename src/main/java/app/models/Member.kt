/*
 * Holds a member's optional name and email as a mutable value that Android can parcel and
 * kotlinx.serialization can encode under a fixed serial name.
 */
package app.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
@SerialName("com.fenrimex.android.data.models.Member")
data class Member(var name: String? = null, var email: String? = null):Parcelable
