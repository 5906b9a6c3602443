package com.bumptech.glide.load;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import bufferedstreams.PooledBufferedInputStream;
import bufferpool.ByteArrayPool;
import bufferutil.ByteBuffers;

/**
 * Utility methods for interacting with {@link ImageHeaderParser}s.
 */
public final class c_2 {

    /**
     * Returns the orientation of the image from the header of the image parsed using the first
     * parser in the list of {@link ImageHeaderParser}s that obtains an orientation.
     *
     * @param parsers    The ordered list of {@link ImageHeaderParser}s used to parse the orientation.
     * @param is         Providing access to the image data.
     * @param byteArrayPool   Pool to use to read the image data.
     * @return The orientation parsed from the image header or {@code -1} if no orientation could be
     * obtained.
     * @throws IOException If reading the image data fails.
     */
    public static int a(
            @NonNull List<ImageHeaderParser> parsers, InputStream is, @NonNull ByteArrayPool byteArrayPool)
            throws IOException {
        // A null stream counts as no orientation rather than an error.
        if (is == null) {
            return -1;
        }

        // Parsers are tried one after another on the same stream, which needs mark and reset, so a
        // stream without them is wrapped in a pooled buffer.
        if (!is.markSupported()) {
            is = new PooledBufferedInputStream(is, byteArrayPool);
        }

        // Mark up to 5 MiB so the stream can be reset after each parser.
        is.mark(5 * 1024 * 1024);
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            int result;
            try {
                // Reset runs in finally so the stream is back at the mark even when this parser
                // throws; the exception still propagates and later parsers are skipped.
                result = parser.getOrientation(is, byteArrayPool);
            } finally {
                is.reset();
            }
            // -1 means this parser found nothing; the first other value wins, so list order sets
            // priority.
            if (result != -1) {
                return result;
            }
        }
        // Also returned for an empty parser list.
        return -1;
    }

    /**
     * Returns the type of the image from the header of the image parsed using the first parser in the
     * list of {@link ImageHeaderParser}s that obtains a known type.
     *
     * @param parsers    The ordered list of {@link ImageHeaderParser}s used to parse the image
     *          header to determine the type.
     * @param is         Providing access to the image data.
     * @param byteArrayPool   Pool to use to read the image data.
     * @return The type parsed from the image header or {@link
     * ImageHeaderParser.ImageType#UNKNOWN} if no header type could be obtained.
     * @throws IOException If reading the image data fails.
     */
    @NonNull
    public static ImageHeaderParser.ImageType c(
            @NonNull List<ImageHeaderParser> parsers, InputStream is, @NonNull ByteArrayPool byteArrayPool)
            throws IOException {
        // A null stream yields UNKNOWN instead of an exception.
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        if (!is.markSupported()) {
            is = new PooledBufferedInputStream(is, byteArrayPool);
        }

        // Mark up to 5 MiB so the stream can be reset after each parser.
        is.mark(5 * 1024 * 1024);
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            ImageHeaderParser.ImageType result;
            try {
                // A parser that reads past the 5 MiB mark invalidates it, and the reset in finally
                // then throws.
                result = parser.getType(is);
            } finally {
                is.reset();
            }
            // The first parser giving a known type wins; UNKNOWN passes on to the next parser.
            if (result != ImageHeaderParser.ImageType.UNKNOWN) {
                return result;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Returns the type of the image in the buffer, rewinding the buffer after each parser.
     */
    @NonNull
    public static ImageHeaderParser.ImageType d(
            @NonNull List<ImageHeaderParser> parsers, ByteBuffer byteBuffer)
            throws IOException {
        // A null buffer yields UNKNOWN without consulting any parser.
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            ImageHeaderParser.ImageType result;
            try {
                result = parser.getType(byteBuffer);
            } finally {
                // Rewinds in finally so each parser sees the buffer from its start, even after a
                // failed parse.
                ByteBuffers.rewind(byteBuffer);
            }
            if (result != ImageHeaderParser.ImageType.UNKNOWN) {
                return result;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Each parser reads through the reader's own fresh stream, so no mark limit applies; -1 means
     * none of them found an orientation.
     */
    public static int b(
            @NonNull List<ImageHeaderParser> parsers, a_2 orientationReader)
            throws IOException {
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            // The reader must really be a b_2 from this package or the cast throws
            // ClassCastException.
            int result = ((com.bumptech.glide.load.b_2) orientationReader).a(parser);
            if (result != -1) {
                return result;
            }
        }
        return -1;
    }

    /**
     * Returns the first known type a parser reads through the reader, or UNKNOWN for an empty list
     * or when every parser fails.
     */
    @NonNull
    public static ImageHeaderParser.ImageType e(
            @NonNull List<ImageHeaderParser> parsers, b_2 typeReader) throws IOException {
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            // Throws ClassCastException unless the reader is an a_2 from this package.
            ImageHeaderParser.ImageType result = ((com.bumptech.glide.load.a_2) typeReader).a(parser);
            if (result != ImageHeaderParser.ImageType.UNKNOWN) {
                return result;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public interface b_2 {
    }

    public interface a_2 {
    }
}
