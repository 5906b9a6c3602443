/*
 * Walks an offset table and a run table in step, giving each entry's offset and the size of the
 * run that entry belongs to. The constructor reads both entry counts and consumes the first field
 * of the first run record. moveNext then reads one offset per call and, at each run boundary, the
 * rest of a run record plus the start of the next run.
 */
package zaltetro;

public final class ChunkIterator {
    public int chunkSize;
    public final ByteReader chunkTable;
    public int nextChunkStart;
    public long offset;
    public int remainingChunks;
    public final ByteReader sampleTable;
    public final int sampleCount;
    public int sampleIndex;
    public final boolean wide;

    public ChunkIterator(ByteReader chunkTable, ByteReader sampleTable, boolean wide) throws ContainerParseException {
        this.chunkTable = chunkTable;
        this.sampleTable = sampleTable;
        this.wide = wide;
        // The entry count sits at byte 12 in both tables.
        sampleTable.setPosition(12);
        this.sampleCount = sampleTable.readUnsignedIntToInt();
        chunkTable.setPosition(12);
        this.remainingChunks = chunkTable.readUnsignedIntToInt();
        // Only the start field of the first run record is read here; its size is read by moveNext
        // at index 0, because nextChunkStart begins at 0.
        VehicleData.checkInput(chunkTable.readInt() == 1, "first_chunk must be 1");
        // Starts one before the first entry, so the first moveNext lands on index 0.
        this.sampleIndex = -1;
    }

    public final boolean moveNext() {
        if (++this.sampleIndex == this.sampleCount) {
            return false;
        }
        // wide selects unsigned 64-bit offsets; otherwise they are unsigned 32-bit.
        this.offset = this.wide ? this.sampleTable.readUnsignedLongToLong() : this.sampleTable.readUnsignedInt();
        if (this.sampleIndex == this.nextChunkStart) {
            // This size holds for every entry until the next run start is reached.
            this.chunkSize = this.chunkTable.readUnsignedIntToInt();
            this.chunkTable.skipBytes(4);
            // Run starts are stored 1-based, so subtracting 1 gives the 0-based entry index; a
            // stored start of 5 matches at sampleIndex 4. With no runs left, -1 never matches, so
            // the last chunkSize stays for all remaining entries.
            this.nextChunkStart = --this.remainingChunks > 0 ? -1 + this.chunkTable.readUnsignedIntToInt() : -1;
        }
        return true;
    }
}
