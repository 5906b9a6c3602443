/*
 * Rebuilds ParcelableAdRequest objects from a parcel written in the field-tagged safe-parcel
 * layout.
 */
package zaltetro;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableAdRequestCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new ParcelableAdRequest[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = safeparcel.ParcelReader.validateHeader(parcel);
        int i = 0;
        byte[] bytes = null;
        // Reads tagged fields up to the end offset from the header: field 1 is an int and field 2
        // a byte array. Unknown fields are skipped, and missing fields stay 0 and null. The char
        // cast keeps the low 16 bits of each header, which hold the field id.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char c = (char) header;
            if (c == 1) {
                i = safeparcel.ParcelReader.readInt(parcel, header);
            } else if (c != 2) {
                safeparcel.ParcelReader.skipUnknownField(parcel, header);
            } else {
                bytes = safeparcel.ParcelReader.readByteArray(parcel, header);
            }
        }
        safeparcel.ParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableAdRequest(i, bytes);
    }
}
