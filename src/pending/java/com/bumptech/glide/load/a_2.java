/*
 * Reads an image type from a file descriptor with one parser per call: c_2.e calls a(parser) for
 * each parser in turn until one returns a type other than UNKNOWN.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;

import bufferedstreams.PooledBufferedInputStream;
import bufferpool.ByteArrayPool;

/**
 * Reads the image type from a {@link ParcelFileDescriptorRewinder}, reading the descriptor through
 * a {@link PooledBufferedInputStream}.
 */
public final class a_2 implements c_2.b_2 {
    public final ParcelFileDescriptorRewinder a;
    public final ByteArrayPool b;

    public a_2(
            ParcelFileDescriptorRewinder rewinder, ByteArrayPool byteArrayPool) {
        this.a = rewinder;
        this.b = byteArrayPool;
    }

    public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
        PooledBufferedInputStream fis = null;
        try {
            fis = new PooledBufferedInputStream(new FileInputStream(a.rewindAndGet().getFileDescriptor()), b);
            return parser.getType(fis);
        } finally {
            if (fis != null) {
                fis.release();
            }
            // The finally block releases the pooled buffer and rewinds the descriptor again, even
            // when getType throws, so the next parser reads from the start.
            a.rewindAndGet();
        }
    }
}
