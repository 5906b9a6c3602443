/*
 * Orientation counterpart of a_2: c_2.b calls a(parser) once per parser until a result other than
 * -1 comes back, each call opening a pooled buffered stream on the rewound descriptor.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;

import bufferedstreams.PooledBufferedInputStream;
import bufferpool.ByteArrayPool;

public final class b_2 implements c_2.a_2 {

    public final ParcelFileDescriptorRewinder a;
    public final ByteArrayPool b;

    public b_2(ParcelFileDescriptorRewinder rewinder, ByteArrayPool byteArrayPool) {
        this.a = rewinder;
        this.b = byteArrayPool;
    }

    public int a(ImageHeaderParser parser) throws IOException {
        PooledBufferedInputStream fis = null;
        try {
            fis = new PooledBufferedInputStream(new FileInputStream(a.rewindAndGet().getFileDescriptor()), b);
            // The pool that backs the stream is also handed to getOrientation.
            return parser.getOrientation(fis, b);
        } finally {
            if (fis != null) {
                fis.release();
            }
            a.rewindAndGet();
        }
    }
}
