/*
 * Exposes a platform BidirectionalStream through the Cronet ExperimentalBidirectionalStream API.
 * Each stream operation forwards unchanged to the wrapped stream. The callback, URL and headers
 * are kept only so that reportError can pass them to StreamEvents together with the status and
 * error objects.
 */
package unnamed;

import android.net.http.BidirectionalStream;

import java.nio.ByteBuffer;
import java.util.Collection;

import org.chromium.net.CronetException;
import org.chromium.net.ExperimentalBidirectionalStream;

public final class CronetStreamWrapper extends ExperimentalBidirectionalStream {
    public final Collection headers;
    public final StreamCallback callback;
    public final String url;
    public final BidirectionalStream stream;

    public CronetStreamWrapper(BidirectionalStream stream, StreamCallback callback, String url, Collection headers) {
        this.stream = stream;
        this.callback = callback;
        this.url = url;
        this.headers = headers;
    }

    @Override
    public final void cancel() {
        this.stream.cancel();
    }

    @Override
    public final void flush() {
        this.stream.flush();
    }

    @Override
    public final boolean isDone() {
        return this.stream.isDone();
    }

    @Override
    public final void read(ByteBuffer buffer) {
        this.stream.read(buffer);
    }

    @Override
    public final void start() {
        this.stream.start();
    }

    @Override
    public final void write(ByteBuffer buffer, boolean endOfStream) {
        this.stream.write(buffer, endOfStream);
    }

    /**
     * Sends the stored callback, URL and headers to StreamEvents.reportStreamError, with null as
     * the fourth argument and the caller's status, CronetError and exception passed through as
     * given.
     */
    public final void reportError(int status, CronetError cronetError, CronetException cronetException) {
        Collection headers = this.headers;
        StreamEvents.reportStreamError(this.callback, this.url, headers, null, status, cronetError, cronetException);
    }
}
