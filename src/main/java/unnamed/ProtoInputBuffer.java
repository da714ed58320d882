/*
 * Base for a protobuf input reader that declares typed field reads and also stages incoming byte
 * arrays in a shared little-endian buffer. appendBytes copies bytes into that buffer and, when it
 * fills, drains it: the buffer is flipped, chunks go to refillBuffer until fewer than depth bytes
 * remain, and the rest is compacted. skipMessage skips fields, tracks nesting in depth and checks
 * the nesting limit before each field.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.chromium.net.internal.com.google.protobuf.zzbe;

public abstract class ProtoInputBuffer {
    /**
     * Used both as the nesting counter during skipMessage and as the chunk-size threshold when
     * draining the buffer.
     */
    public int depth;
    public int bufferLimit;
    public Object buffer;

    public abstract int readTag() throws IOException;

    public void checkRecursionLimit() throws zzbe {
        // Passes while bufferLimit plus depth stays below 100; for example, 90 plus 9 passes and
        // 90 plus 10 fails.
        if (bufferLimit + depth < 100) {
            return;
        }
        ProtocolErrors.fail("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
    }

    public void drainBuffer() {
        ByteBuffer buf = (ByteBuffer) buffer;
        // flip makes the written bytes readable; compact afterwards moves the unread tail to the
        // front and readies the buffer for more writes.
        buf.flip();

        while (buf.remaining() >= this.depth) {
            refillBuffer(buf);
        }

        buf.compact();
    }

    public abstract void popLimit(int msgLimit);

    public abstract boolean skipField(int tag) throws IOException;

    public abstract boolean isAtEnd() throws IOException;

    // Skips fields until tag 0 is read or skipField returns false.
    public void skipMessage() throws IOException {
        boolean more;
        do {
            int tag = readTag();
            if (tag == 0) {
                return;
            }
            // The limit is checked before depth grows, so a field at the limit fails before
            // skipField runs.
            checkRecursionLimit();
            depth++;
            more = skipField(tag);
            depth--;
        } while (more);
    }

    public abstract double readDouble() throws IOException;

    public abstract float readFloat() throws IOException;

    public abstract long readUInt64() throws IOException;

    public abstract long readInt64() throws IOException;

    public abstract int readUInt32() throws IOException;

    public abstract long readFixed64() throws IOException;

    public abstract int readFixed32() throws IOException;

    public abstract boolean readBool() throws IOException;

    public abstract void refillBuffer(ByteBuffer chunk);

    public abstract String readString() throws IOException;

    public abstract String readStringRequireUtf8() throws IOException;

    public abstract void pushLimit(int byteLimit) throws zzbe;

    public abstract ProtoBytes readBytes() throws IOException;

    public abstract int readEnum(int value) throws zzbe;

    public abstract int getTotalBytesRead();

    public abstract int readSFixed32() throws IOException;

    public abstract long readSFixed64() throws IOException;

    public abstract int readInt32() throws IOException;

    public abstract long readSInt64() throws IOException;

    public abstract int readSInt32() throws IOException;

    public abstract int readRawVarint32() throws IOException;

    public ProtoInputBuffer appendBytes(byte[] bytes) {
        ByteBuffer incoming = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);

        // Fast path: the whole input fits, and a drain happens only when fewer than 8 free bytes
        // remain afterwards.
        if (incoming.remaining() <= ((ByteBuffer) buffer).remaining()) {
            ((ByteBuffer) buffer).put(incoming);
            if (((ByteBuffer) buffer).remaining() < Integer.BYTES + Integer.BYTES) {
                this.drainBuffer();
            }
        } else {
            // Overflow path: fills the buffer up to bufferLimit, drains it, feeds whole chunks
            // straight from the input, then stores the leftover bytes.
            int remaining = (this.bufferLimit - ((ByteBuffer) buffer).position());

            for (int i = 0; i < remaining; i++) {
                ((ByteBuffer) buffer).put(incoming.get());
            }

            this.drainBuffer();

            while (incoming.remaining() >= this.depth) {
                this.refillBuffer(incoming);
            }

            ((ByteBuffer) buffer).put(incoming);
        }

        return this;
    }
}
