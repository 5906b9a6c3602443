/*
 * Wraps an IntentSender, an optional fill-in Intent and two flag ints so they can cross process or
 * component boundaries in a Parcel. writeToParcel and the Parcel constructor must use the same
 * order: sender, fill-in intent, mask, values. CREATOR rebuilds instances through that
 * constructor.
 */
package intentsender

import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("BanParcelableUsage")
internal class PendingIntentParcel(
    val intentSender: IntentSender,
    val fillInIntent: Intent?,
    val flagsMask: Int,
    val flagsValues: Int
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!,
        parcel.readParcelable<Intent?>(Intent::class.java.classLoader),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(intentSender, flags)
        // fillInIntent may be null; writeParcelable records the null and readParcelable returns
        // null for it.
        dest.writeParcelable(fillInIntent, flags)
        dest.writeInt(flagsMask)
        dest.writeInt(flagsValues)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PendingIntentParcel> = object : Parcelable.Creator<PendingIntentParcel> {
            override fun createFromParcel(inParcel: Parcel) = PendingIntentParcel(inParcel)
            override fun newArray(size: Int) = arrayOfNulls<PendingIntentParcel?>(size)
        }
    }
}
