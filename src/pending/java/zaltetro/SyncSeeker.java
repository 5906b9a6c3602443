/*
 * Seeks by scanning peeked bytes for a frame whose first two bytes equal syncWord and whose header
 * FrameReader.checkFrameHeader accepts. On a match, the header check stores a value in the shared
 * result holder. seek finds two such frames one after the other and compares their values with
 * timeUs. From that it reports whether the target lies between them, after the second, or before
 * the first. The scans move only the peek position; startOfSeek records the read position that
 * overestimated results point back to.
 */
package zaltetro;

import java.io.IOException;

/**
 * Seeks throughout the file for a matching sync sequence.
 */
public final class SyncSeeker implements PositionSeeker {
    public final StreamDescriptor streamInfo;
    public final int syncWord;
    public final FrameNumberHolder result;

    /**
     * @param streamInfo Stream info of the given input
     * @param syncWord   Specific byte sequence to find
     */
    public SyncSeeker(StreamDescriptor streamInfo, int syncWord) {
        this.streamInfo = streamInfo;
        this.syncWord = syncWord;
        this.result = new FrameNumberHolder();
    }

    @Override
    public final SeekResult seek(PeekableInput input, long timeUs) throws IOException {
        int prevSize = streamInfo.frameSizeHint;
        long startOfSeek = input.position();
        // Get position of first sync frame
        long searchResult = searchSyncFrame(input);
        // The first match starts here. The next step skips max(6, frameSizeHint) bytes, so the
        // second scan cannot find the same frame again; for example, a hint of 4 still skips 6.
        long firstPosition = input.peekPosition();
        ((DefaultPeekableInput) input).advancePeek(Math.max(6, prevSize), false);
        // Get position of second sync frame
        long secondSearchResult = searchSyncFrame(input);
        long secondPosition = input.peekPosition();
        // Example: values 100 and 200 with timeUs 150 give targetFound at the first frame's
        // position.
        if (searchResult <= timeUs && secondSearchResult > timeUs) {
            return SeekResult.targetFound(firstPosition);
        } else if (secondSearchResult <= timeUs) {
            return SeekResult.underestimated(secondSearchResult, secondPosition);
        }
        // The first value is already past the target, so the seek reports overestimated from the
        // original start position.
        return SeekResult.overestimated(searchResult, startOfSeek);
    }

    @Override
    public final void finishSeek() {
    }

    public final long searchSyncFrame(PeekableInput input)
            throws IOException {
        // Scanning stops 6 bytes before the end. Nearer the end, a header peek may come back
        // short.
        while (input.peekPosition() < input.length() - 6L) {
            long frameStart = input.peekPosition();
            byte[] syncBytes = new byte[2];
            DefaultPeekableInput peekable = (DefaultPeekableInput) input;
            peekable.peekFully(syncBytes, 0, 2, false);
            // The two bytes are combined big-endian; for example, 0x12 and 0x34 give 0x1234.
            if (((syncBytes[0] & 0xff) << 8 | syncBytes[1] & 0xff) == syncWord) {
                ParsableBytes header = new ParsableBytes(16);
                System.arraycopy(syncBytes, 0, header.data, 0, 2);
                byte[] headerData = header.data;
                // Peek the rest of the frame header after the sync word.
                int peeked;
                int count;
                // Keeps peeking until 14 header bytes have arrived after the sync word, or until
                // peek returns -1 at end of input.
                for (peeked = 0; peeked < 14; peeked += count) {
                    count = input.peek(headerData, 2 + peeked, 14 - peeked);
                    if (count == -1) {
                        break;
                    }
                }
                header.setLimit(peeked);
                // The peek is rewound to frameStart before the check. On a match the loop exits
                // with peekPosition at the start of the sync word.
                input.resetPeek();
                peekable.advancePeek((int) (frameStart - input.position()), false);
                if (FrameReader.checkFrameHeader(header, streamInfo, syncWord, result)) {
                    break;
                }
            } else {
                input.resetPeek();
                peekable.advancePeek((int) (frameStart - input.position()), false);
            }
            // The bytes here did not start an accepted frame, so the scan moves one byte forward
            // and tries again.
            peekable.advancePeek(1, false);
        }

        // Still before the end region means the loop stopped on a match, so the value stored by
        // the header check is returned. Otherwise the peek moves to the end and sampleCount is
        // returned.
        if (input.peekPosition() < input.length() - 6L) {
            return result.value;
        } else {
            long read = input.length() - input.peekPosition();
            ((DefaultPeekableInput) input).advancePeek((int) read, false);
            return streamInfo.sampleCount;
        }
    }

}
