/*
 * Parcelable metadata frame holding an id from the superclass plus a label and a URL. Equality and
 * hashing use all three fields, while toString shows only the id and the url. writeToParcel writes
 * id, label and url in that order, and the Parcel constructor reads them back in the same order,
 * so the two must change together.
 */
package zaltetro;

import android.os.Parcel;
import android.os.Parcelable;

public final class NamedUrl extends MetadataFrame {
    public static final Parcelable.Creator<NamedUrl> CREATOR = new ParcelCreator();
    public final String label;
    public final String url;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires an exact class match rather than instanceof.
        if (obj == null || NamedUrl.class != obj.getClass()) {
            return false;
        }
        NamedUrl namedUrl = (NamedUrl) obj;
        // id is dereferenced directly, so a null id on this object throws NullPointerException.
        return this.id.equals(namedUrl.id) && CommonUtil.areEqual(this.label, namedUrl.label) && CommonUtil.areEqual(this.url, namedUrl.url);
    }

    public final int hashCode() {
        // 31-based combination seeded with 17 (17 * 31 = 527); a null label or url contributes 0.
        int idHash = (this.id.hashCode() + 527) * 31;
        String str = this.label;
        int labelHash = str != null ? str.hashCode() : 0;
        String str2 = this.url;
        return ((idHash + labelHash) * 31) + (str2 != null ? str2.hashCode() : 0);
    }

    public final String toString() {
        return this.id + ": url=" + this.url;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.id);
        parcel.writeString(this.label);
        parcel.writeString(this.url);
    }

    public NamedUrl(Parcel parcel) {
        super(parcel.readString());
        this.label = parcel.readString();
        this.url = parcel.readString();
    }

    public NamedUrl(String str, String str2, String str3) {
        super(str);
        this.label = str2;
        this.url = str3;
    }
}
