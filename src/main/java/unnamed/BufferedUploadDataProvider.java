/*
 * Serves a shared UploadBufferState's ByteBuffer to a Cronet upload. getLength reports the size, read
 * copies bytes into the sink's buffer and moves the source position on, and rewind moves it back
 * to zero so the upload can resend from the start. Each callback runs inside a trace section.
 */
package unnamed;

import android.os.Trace;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.chromium.net.UploadDataProvider;
import org.chromium.net.UploadDataSink;

// UploadDataProvider for CronetBufferedOutputStream
public final class BufferedUploadDataProvider extends UploadDataProvider {
    public final UploadBufferState source;

    public BufferedUploadDataProvider(UploadBufferState source) {
        super();
        this.source = source;
    }

    // Known length, otherwise the buffer limit once flipped, or its position while still being written
    @Override
    public long getLength() {
        UploadBufferState source = this.source;
        int putLength = source.length;
        // For -1 the size comes from the buffer. For example, a flipped buffer with limit 300
        // reports 300, and an unflipped one with 120 bytes written reports 120.
        if (putLength == -1) {
            boolean flipped = source.flipped;
            Buffer buffer = source.buffer;
            return flipped ? buffer.limit() : buffer.position();
        }
        return putLength;
    }

    // Copies as much of the source buffer as fits into the sink's buffer
    @Override
    public void read(UploadDataSink sink, ByteBuffer buffer) {
        TraceSection.begin("CronetBufferedOutputStream.UploadDataProviderImpl#read");
        try {
            int limit = buffer.remaining();
            UploadBufferState source = this.source;
            int sbLimit = source.buffer.remaining();
            ByteBuffer sb = source.buffer;
            if (limit < sbLimit) {
                // For example, with 8 bytes free in the sink and 20 left in the source, 8 bytes
                // are copied from the backing array at the source position. The position then
                // moves by 8, leaving 12 for the next read.
                buffer.put(sb.array(), this.source.buffer.position(), limit);
                ByteBuffer sb2 = this.source.buffer;
                ((Buffer) sb2).position(sb2.position() + limit);
            } else {
                buffer.put(sb);
            }
            // false tells the sink this read was not the final chunk.
            sink.onReadSucceeded(false);
        } finally {
            Trace.endSection();
        }
    }

    @Override
    public void rewind(UploadDataSink sink) {
        TraceSection.begin("CronetBufferedOutputStream.UploadDataProviderImpl#rewind");
        try {
            ((Buffer) this.source.buffer).position(0);
            sink.onRewindSucceeded();
        } finally {
            Trace.endSection();
        }
    }
}
