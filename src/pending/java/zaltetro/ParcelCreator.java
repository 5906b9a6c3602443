/*
 * Parcelable creator that rebuilds NamedUrl objects from a Parcel and allocates NamedUrl arrays of
 * the requested size.
 */
package zaltetro;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.Creator {
    public ParcelCreator() {
    }

    @Override
    // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new NamedUrl(parcel);
    }

    @Override
    // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new NamedUrl[size];
    }
}
