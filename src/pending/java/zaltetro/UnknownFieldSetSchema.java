/*
 * Adapts UnknownFieldSet to the unknown-field handler interface. Stores encode the tag as the
 * field number shifted left three bits, with the protobuf wire type in the low bits.
 * getBuilderFromMessage swaps the shared EMPTY set for a fresh writable one. merge appends
 * entries, toImmutable and makeImmutable clear the mutable flag, and the message-set size is
 * computed here and cached on the set.
 */
package zaltetro;

import java.io.IOException;
import java.util.Arrays;
import java.util.Objects;
import java.util.logging.Logger;

public final class UnknownFieldSetSchema extends UnknownFieldHandler {
    @Override
    public final Object merge(Object obj, Object obj2) {
        UnknownFieldSet unknownFieldSet = UnknownFieldSet.EMPTY;
        if (unknownFieldSet.equals(obj2)) {
            return obj;
        }
        // When the first argument equals EMPTY, a new mutable set is built. The first set's arrays
        // are copied out to the combined length, and the second set's entries are appended after
        // the first set's count.
        if (unknownFieldSet.equals(obj)) {
            UnknownFieldSet unknownFieldSet2 = (UnknownFieldSet) obj;
            int i = unknownFieldSet2.count;
            UnknownFieldSet unknownFieldSet3 = (UnknownFieldSet) obj2;
            int i2 = unknownFieldSet3.count;
            int i3 = i + i2;
            int[] copyOf = Arrays.copyOf(unknownFieldSet2.tags, i3);
            System.arraycopy(unknownFieldSet3.tags, 0, copyOf, unknownFieldSet2.count, unknownFieldSet3.count);
            Object[] copyOf2 = Arrays.copyOf(unknownFieldSet2.objects, i3);
            System.arraycopy(unknownFieldSet3.objects, 0, copyOf2, unknownFieldSet2.count, unknownFieldSet3.count);
            return new UnknownFieldSet(i3, copyOf, copyOf2, true);
        }
        UnknownFieldSet unknownFieldSet4 = (UnknownFieldSet) obj;
        UnknownFieldSet unknownFieldSet5 = (UnknownFieldSet) obj2;
        Objects.requireNonNull(unknownFieldSet4);
        if (unknownFieldSet5.equals(UnknownFieldSet.EMPTY)) {
            return unknownFieldSet4;
        }
        // A mutable first set is extended in place. Capacity is ensured first, both arrays are
        // copied in at the old count, and count is updated last because the copies use it as their
        // offset. For example, counts 2 and 3 put the new entries at 2 to 4 and leave count at 5.
        // An immutable first set throws UnsupportedOperationException.
        if (unknownFieldSet4.isMutable) {
            int i4 = unknownFieldSet4.count;
            int i5 = unknownFieldSet5.count;
            int i6 = i4 + i5;
            unknownFieldSet4.ensureCapacity(i6);
            System.arraycopy(unknownFieldSet5.tags, 0, unknownFieldSet4.tags, unknownFieldSet4.count, unknownFieldSet5.count);
            System.arraycopy(unknownFieldSet5.objects, 0, unknownFieldSet4.objects, unknownFieldSet4.count, unknownFieldSet5.count);
            unknownFieldSet4.count = i6;
            return unknownFieldSet4;
        }
        throw new UnsupportedOperationException();
    }

    @Override
    public final int getSerializedSize(Object obj) {
        return ((UnknownFieldSet) obj).getSerializedSize();
    }

    @Override
    public final int getSerializedSizeAsMessageSet(Object obj) {
        UnknownFieldSet unknownFieldSet = (UnknownFieldSet) obj;
        int i = unknownFieldSet.memoizedSerializedSize;
        // -1 marks the size as not yet computed; the total is stored so later calls skip the loop.
        if (i == -1) {
            i = 0;
            // Each stored object must be a ByteBlock, and tags >>> 3 recovers the field number
            // that is written as the type id.
            for (int i2 = 0; i2 < unknownFieldSet.count; i2++) {
                Logger logger = ProtoOutput.logger;
                // each entry is sized as a message-set item: two item tags, the type id field and the payload field
                i += ProtoOutput.varintSize(16) + ProtoOutput.varintSize(unknownFieldSet.tags[i2] >>> 3) + ProtoOutput.varintSize(8) + ProtoOutput.varintSize(8) + ProtoOutput.varintSize(24) + ProtoOutput.varintSize(((ByteBlock) unknownFieldSet.objects[i2]).length()) + ((ByteBlock) unknownFieldSet.objects[i2]).length();
            }
            unknownFieldSet.memoizedSerializedSize = i;
        }
        return i;
    }

    @Override
    public final Object getBuilderFromMessage(Object obj) {
        ProtoMessage message = (ProtoMessage) obj;
        UnknownFieldSet unknownFieldSet = message.unknownFields;
        // The shared EMPTY set is never handed out as a builder. The message gets its own new set,
        // so stores do not land in the shared instance.
        if (unknownFieldSet != UnknownFieldSet.EMPTY) {
            return unknownFieldSet;
        }
        UnknownFieldSet newInstance = UnknownFieldSet.newInstance();
        message.unknownFields = newInstance;
        return newInstance;
    }

    @Override
    public final Object getFromMessage(Object obj) {
        return ((ProtoMessage) obj).unknownFields;
    }

    @Override
    public final Object newBuilder() {
        return UnknownFieldSet.newInstance();
    }

    @Override
    public final Object toImmutable(Object obj) {
        UnknownFieldSet unknownFieldSet = (UnknownFieldSet) obj;
        // Freezing is one-way and returns the same object; a later in-place merge into it throws
        // UnsupportedOperationException.
        if (unknownFieldSet.isMutable) {
            unknownFieldSet.isMutable = false;
        }
        return unknownFieldSet;
    }

    /**
     * Wire type 0 (varint): field 4 becomes tag 32.
     */
    @Override
    public final void addVarint(Object obj, int i, long j) {
        ((UnknownFieldSet) obj).storeField(i << 3, Long.valueOf(j));
    }

    /**
     * Wire type 3 (start group): field 4 becomes tag 35.
     */
    @Override
    public final void addGroup(Object obj, int i, Object obj2) {
        ((UnknownFieldSet) obj).storeField((i << 3) | 3, obj2);
    }

    /**
     * Wire type 2 (length-delimited): field 4 becomes tag 34.
     */
    @Override
    public final void addLengthDelimited(Object obj, int i, ByteBlock bytes) {
        ((UnknownFieldSet) obj).storeField((i << 3) | 2, bytes);
    }

    /**
     * Wire type 1 (fixed64): field 4 becomes tag 33.
     */
    @Override
    public final void addFixed64(Object obj, int i, long j) {
        ((UnknownFieldSet) obj).storeField((i << 3) | 1, Long.valueOf(j));
    }

    /**
     * Wire type 5 (fixed32): field 4 becomes tag 37.
     */
    @Override
    public final void addFixed32(Object obj, int i, int i2) {
        ((UnknownFieldSet) obj).storeField((i << 3) | 5, Integer.valueOf(i2));
    }

    @Override
    public final void makeImmutable(Object obj) {
        UnknownFieldSet unknownFieldSet = ((ProtoMessage) obj).unknownFields;
        if (unknownFieldSet.isMutable) {
            unknownFieldSet.isMutable = false;
        }
    }

    /**
     * Both setters assign the same unknownFields field.
     */
    @Override
    public final void setBuilderToMessage(Object obj, Object obj2) {
        ((ProtoMessage) obj).unknownFields = (UnknownFieldSet) obj2;
    }

    @Override
    public final void setToMessage(Object obj, Object obj2) {
        ((ProtoMessage) obj).unknownFields = (UnknownFieldSet) obj2;
    }

    @Override
    public final void writeTo(Object obj, ProtoWriter writer) throws IOException {
        ((UnknownFieldSet) obj).writeTo(writer);
    }

    @Override
    public final void initialize() {
    }
}
