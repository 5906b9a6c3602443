/*
 * Helpers for a compact hash table whose bucket heads live in the smallest primitive array that
 * fits the table size, read back as unsigned ints. Entries chain through an int array in which the
 * bits under mask hold the next link and the bits above it keep the hash prefix. This lets find
 * reject most mismatches before calling equals.
 */
package zaltetro;

public final class CompactHashing {

    public static Object newArray(int size) {
        // The size must be a power of two from 2 to 2^30, e.g. 6 or 1 throws
        // IllegalArgumentException.
        if (size < 2 || size > 1073741824 || Integer.highestOneBit(size) != size) {
            throw new IllegalArgumentException(androidx.appcompat.widget.b_2.a("must be power of 2 between 2^1 and 2^30: ", size));
        }
        // Sizes up to 256 fit in bytes and up to 65536 in shorts; get masks with 255 or 65535, so
        // a stored 200 that reads as byte -56 comes back as 200.
        if (size <= 256) {
            return new byte[size];
        }
        if (size <= 65536) {
            return new short[size];
        }
        return new int[size];
    }

    public static int get(Object array, int slot) {
        if (array instanceof byte[]) {
            return ((byte[]) array)[slot] & 255;
        }
        return array instanceof short[] ? ((short[]) array)[slot] & 65535 : ((int[]) array)[slot];
    }

    public static void set(Object array, int slot, int value) {
        if (array instanceof byte[]) {
            ((byte[]) array)[slot] = (byte) value;
        } else if (array instanceof short[]) {
            ((short[]) array)[slot] = (short) value;
        } else {
            ((int[]) array)[slot] = value;
        }
    }

    // Unlinks the matching entry from its bucket chain and returns its index, or -1 if absent.
    public static int find(Object key, Object value, int mask, Object table, int[] entries, Object[] keys, Object[] values) {
        // The smeared hash picks the bucket through its low bits, and its high bits are compared
        // with each entry's stored prefix.
        int hash = HashUtil.smear(key);
        int tableIndex = hash & mask;
        int next = get(table, tableIndex);
        if (next != 0) {
            int hashPrefix = hash & ~mask;
            int last = -1;
            while (true) {
                // Links are stored one higher than the entry index so that 0 can mark an empty
                // bucket or the end of a chain.
                int entryIndex = next - 1;
                int entry = entries[entryIndex];
                int newNext = entry & mask;
                // A null values array means a match on the key alone; otherwise the value must
                // match too.
                if ((entry & ~mask) == hashPrefix && ObjectUtils.equal(key, keys[entryIndex]) && (values == null || ObjectUtils.equal(value, values[entryIndex]))) {
                    // Removing the chain head rewrites the bucket; otherwise the predecessor keeps
                    // its own hash prefix bits and takes the removed entry's next link.
                    if (last == -1) {
                        set(table, tableIndex, newNext);
                    } else {
                        entries[last] = (newNext & mask) | (entries[last] & (~mask));
                    }
                    return entryIndex;
                }
                if (newNext == 0) {
                    return -1;
                }
                last = entryIndex;
                next = newNext;
            }
        } else {
            return -1;
        }
    }
}
