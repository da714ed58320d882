package unnamed;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

/**
 * Decodes an InputStream into a bitmap through the downsampler.
 */
public final class StreamBitmapDecoder implements ResourceDecoder {

    public final Downsampler downsampler;
    public final ArrayPool byteArrayPool;

    public StreamBitmapDecoder(Downsampler downsampler, ArrayPool byteArrayPool) {
        this.downsampler = downsampler;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public final boolean canHandle(Object inputStream, Options options) throws IOException {
        return true;
    }

    @Override
    public final Resource decode(Object input, int width, int height, Options options) throws IOException {
        InputStream source = (InputStream) input;
        BufferedStream is;
        boolean ownsCopy;
        // An existing BufferedStream is used as is. Only a wrapper created here is released
        // afterwards, so the caller's stream stays usable.
        if (source instanceof BufferedStream) {
            ownsCopy = false;
            is = (BufferedStream) source;
        } else {
            ownsCopy = true;
            is = new BufferedStream(source, byteArrayPool);
        }

        // Reuse a pooled exception-recording stream when one is available.
        ArrayDeque pool = ExceptionCatchingStream.POOL;
        ExceptionCatchingStream pooled;
        // The pool is a shared static deque, so every poll and offer holds its lock.
        synchronized (pool) {
            pooled = (ExceptionCatchingStream) pool.poll();
        }
        ExceptionCatchingStream exceptionRecorder = pooled == null ? new ExceptionCatchingStream() : pooled;
        exceptionRecorder.wrapped = is;
        MarkLimitedStream mpi = new MarkLimitedStream(exceptionRecorder);
        DecoderCallbacks callbacks = new DecoderCallbacks(is, exceptionRecorder);

        BitmapResource resource;
        try {
            resource = downsampler.decode(new ImageSource.StreamSource(mpi, downsampler.headerParsers, downsampler.byteArrayPool), width, height, options, callbacks);
        } finally {
            // The recorder is cleared and returned to the pool even when decoding throws. Pooled
            // instances never carry a stale stream or exception.
            exceptionRecorder.exception = null;
            exceptionRecorder.wrapped = null;
            synchronized (pool) {
                pool.offer(exceptionRecorder);
            }

            if (ownsCopy) {
                is.release();
            }

        }

        return resource;
    }

    public static final class DecoderCallbacks implements Downsampler.DecodeCallbacks {
        public final BufferedStream wrapper;
        public final ExceptionCatchingStream reusable;

        public DecoderCallbacks(BufferedStream wrapper, ExceptionCatchingStream reusable) {
            this.wrapper = wrapper;
            this.reusable = reusable;
        }

        @Override
        public void onDecodeFinished(BitmapPool bitmapPool, Bitmap bitmap) throws IOException {
            IOException exception = reusable.exception;
            // When reading recorded an IOException, the bitmap goes back to the pool and the error
            // is thrown instead of returning a partial image.
            if (exception != null) {
                if (bitmap != null) {
                    bitmapPool.recycle(bitmap);
                }

                throw exception;
            }
        }

        @Override
        public void onDecoded() {
            BufferedStream stream = wrapper;
            // Locks the stream itself, as other access to it does.
            synchronized (stream) {
                stream.markLimit = stream.buffer.length;
            }
        }
    }
}
