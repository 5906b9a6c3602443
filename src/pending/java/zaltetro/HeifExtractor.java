/*
 * Recognizes HEIF input and hands all extraction to a SingleTrackExtractor set up for the
 * image/heif type. sniff checks the header bytes, while read, init and seek pass straight to that
 * extractor.
 */
package zaltetro;

import java.io.IOException;

public final class HeifExtractor implements MediaExtractor {
    public final SingleTrackExtractor reader = new SingleTrackExtractor(-1, -1, "image/heif");

    public final ByteReader headerBuffer = new ByteReader(4);

    @Override
    public final int read(InputSource input, SeekTarget target) throws IOException {
        return this.reader.read(input, target);
    }

    /**
     * Peeks the next four bytes into the shared header buffer without consuming input and compares
     * them, read as an unsigned int, with the given code.
     */
    public final boolean matchBrand(InputSource input, int brand) throws IOException {
        this.headerBuffer.reset(4);
        byte[] bytes = this.headerBuffer.data;
        // The input must be a DefaultInputSource; any other InputSource makes the cast throw
        // ClassCastException.
        DefaultInputSource source = (DefaultInputSource) input;
        source.peekFully(bytes, 0, 4, false);
        return this.headerBuffer.readUnsignedInt() == brand;
    }

    // Skips the box size, then expects the "ftyp" box type followed by the "heic" brand.
    @Override
    public final boolean sniff(InputSource input) throws IOException {
        ((DefaultInputSource) input).advancePeek(4, false);
        // The peeks run back to back, so the second check reads the four bytes after the first,
        // and the && skips it when the first fails.
        return matchBrand(input, 1718909296) && matchBrand(input, 1751476579);
    }

    @Override
    public final void init(OutputSink output) {
        this.reader.init(output);
    }

    @Override
    public final void seek(long position, long timeUs) {
        this.reader.seek(position, timeUs);
    }
}
