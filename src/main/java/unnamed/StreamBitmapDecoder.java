/*
 * Glide decoder that turns an InputStream into a Bitmap resource through a Downsampler. decode
 * layers the stream as buffered, then exception-recording, then mark-enforcing, lets the
 * Downsampler read it, and releases the layers it owns even if decoding throws. DecoderCallbacks
 * reaches back into those layers to limit the buffer and to surface read errors.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.util.ExceptionCatchingInputStream;
import com.bumptech.glide.util.MarkEnforcingInputStream;

import java.io.IOException;
import java.io.InputStream;

public final class StreamBitmapDecoder implements ResourceDecoder {

    public final Downsampler downsampler;
    public final ArrayPool byteArrayPool;

    public StreamBitmapDecoder(Downsampler downsampler, ArrayPool byteArrayPool) {
        this.downsampler = downsampler;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public final boolean handles(Object inputStream, Options options) throws IOException {
        // Accepts every stream; unsupported data only fails inside decode.
        return true;
    }

    @Override
    public final Resource decode(Object input, int width, int height, Options options) throws IOException {
        InputStream source = (InputStream) input;
        RecyclableBufferedInputStream is;
        boolean ownsCopy;
        // An existing RecyclableBufferedInputStream is used as is. Only a wrapper created here is released
        // afterwards, so the caller's stream stays usable.
        if (source instanceof RecyclableBufferedInputStream) {
            ownsCopy = false;
            is = (RecyclableBufferedInputStream) source;
        } else {
            ownsCopy = true;
            is = new RecyclableBufferedInputStream(source, byteArrayPool);
        }

        // Reuse a pooled exception-recording stream when one is available.
        ExceptionCatchingInputStream exceptionRecorder = ExceptionCatchingInputStream.obtain(is);
        // Reads after mark() are held to the mark limit, so the Downsampler can reset and read the
        // header again.
        MarkEnforcingInputStream mpi = new MarkEnforcingInputStream(exceptionRecorder);
        DecoderCallbacks callbacks = new DecoderCallbacks(is, exceptionRecorder);

        Resource resource;
        try {
            // The Downsampler drives both callbacks during this call.
            resource = downsampler.decode(mpi, width, height, options, callbacks);
        } finally {
            // Runs whether decode returns or throws; the recorder is released every time, the
            // buffer only when it was created here.
            exceptionRecorder.release();

            if (ownsCopy) {
                is.release();
            }

        }

        return resource;
    }

    public static final class DecoderCallbacks implements Downsampler.DecodeCallbacks {
        public final RecyclableBufferedInputStream wrapper;
        public final ExceptionCatchingInputStream reusable;

        public DecoderCallbacks(RecyclableBufferedInputStream wrapper, ExceptionCatchingInputStream reusable) {
            this.wrapper = wrapper;
            this.reusable = reusable;
        }

        @Override
        public void onDecodeComplete(BitmapPool bitmapPool, Bitmap bitmap) throws IOException {
            // The recorder swallows read IOExceptions so the platform decoder just sees the stream
            // end; checking here turns a truncated read into an error instead of a partial bitmap,
            // which goes back to the pool first.
            IOException exception = reusable.getException();
            if (exception != null) {
                if (bitmap != null) {
                    bitmapPool.put(bitmap);
                }

                throw exception;
            }
        }

        @Override
        public void onObtainBounds() {
            RecyclableBufferedInputStream stream = wrapper;
            // Locks the shared buffered stream while its mark limit is fixed.
            synchronized (stream) {
                stream.fixMarkLimit();
            }
        }
    }
}
