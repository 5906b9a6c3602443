/*
 * Holds an MP4 creation time, modification time and timescale as an immutable metadata entry that
 * can be sent through a Parcel. The Parcel constructor reads the three longs in the same order
 * that writeToParcel writes them, so the two must always change together. populate adds nothing to
 * the builder.
 */
package zaltetro;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An {@link MetadataEntry} holding MP4 timestamp information.
 */
public final class Mp4Timestamp implements MetadataEntry {

    /**
     * Parcelable code reads this field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<Mp4Timestamp> CREATOR =
            new Mp4TimestampCreator();

    /**
     * The creation time.
     */
    public final long creationTime;

    /**
     * The modification time.
     */
    public final long modificationTime;

    /**
     * The timescale.
     */
    public final long timescale;

    public Mp4Timestamp(long creationTime, long modificationTime, long timescale) {
        this.creationTime = creationTime;
        this.modificationTime = modificationTime;
        this.timescale = timescale;
    }

    public Mp4Timestamp(Parcel in) {
        creationTime = in.readLong();
        modificationTime = in.readLong();
        timescale = in.readLong();
    }

    @Override
    public void populate(MediaInfoBuilder builder) {
    }

    @Override
    public String toString() {
        return "Mp4Timestamp: creation time=" + creationTime + ", modification time="
                + modificationTime + ", timescale=" + timescale;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The instanceof test also returns false when other is null.
        if (!(other instanceof Mp4Timestamp)) {
            return false;
        }
        Mp4Timestamp otherTimestamp = (Mp4Timestamp) other;
        return creationTime == otherTimestamp.creationTime
                && modificationTime == otherTimestamp.modificationTime
                && timescale == otherTimestamp.timescale;
    }

    @Override
    public int hashCode() {
        int result = 17;
        // Each long is folded to an int by XORing its high and low halves; for example, 1L << 32
        // becomes 2^32 + 1, which casts to 1.
        result = 31 * result + (int) (creationTime ^ (creationTime >>> 32));
        result = 31 * result + (int) (modificationTime ^ (modificationTime >>> 32));
        result = 31 * result + (int) (timescale ^ (timescale >>> 32));
        return result;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only plain longs and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(creationTime);
        dest.writeLong(modificationTime);
        dest.writeLong(timescale);
    }
}
