/*
 * Parcelable that holds an ad size and a label and writes them as a headered parcel, the size
 * under field 2 and the label under field 3; CREATOR rebuilds instances.
 */
package zaltetro;

import android.os.Parcel;
import android.os.Parcelable;

import client.AdSizeInfo;
import parcel.ParcelWriter;
import parcel.ParcelableBase;

public final class TokenParcel extends ParcelableBase {
    public static final Parcelable.Creator<TokenParcel> CREATOR = new TokenParcelCreator();

    public final AdSizeInfo size;

    public final String label;

    public TokenParcel(AdSizeInfo size, String label) {
        this.size = size;
        this.label = label;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header is begun before the fields and finished after them so that it covers both,
        // and these field numbers must match what TokenParcelCreator reads.
        int header = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeParcelable(parcel, 2, this.size, flags);
        ParcelWriter.writeString(parcel, 3, this.label);
        ParcelWriter.finishHeader(parcel, header);
    }
}
