/*
 * Wraps an InputStream and counts the bytes read through it, turning an end of stream that comes
 * before expectedLength bytes into an IOException. Every read path feeds its result into
 * countBytes. countBytes adds counts of zero or more and, when a negative value signals the end,
 * compares the total with expectedLength.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LengthCheckedInputStream extends FilterInputStream {
    public int bytesRead;
    public final long expectedLength;

    public LengthCheckedInputStream(InputStream inputStream, long expectedLength) {
        super(inputStream);
        this.expectedLength = expectedLength;
    }

    /**
     * With expectedLength 100, reading 60 bytes and then hitting the end throws with both numbers
     * in the message; reaching the end after 100 or more bytes passes normally.
     */
    public final void countBytes(int i) throws IOException {
        if (i >= 0) {
            this.bytesRead += i;
        } else if (this.expectedLength - this.bytesRead > 0) {
            throw new IOException(MessageBuilder.begin(this.expectedLength, "Failed to read all expected data, expected: ", ", but read: ").append(this.bytesRead).toString());
        }
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final synchronized int available() throws IOException {
        // Reports the larger of the bytes still expected and what the wrapped stream reports. With
        // 100 expected, 40 read and 10 available, it returns 60.
        return (int) Math.max(this.expectedLength - this.bytesRead, this.in.available());
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final synchronized int read() throws IOException {
        int read;
        read = super.read();
        // A successful single-byte read counts as 1, and -1 is passed on so that end of stream
        // triggers the length check.
        countBytes(read >= 0 ? 1 : -1);
        return read;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final synchronized int read(byte[] buffer, int offset, int length) throws IOException {
        int read;
        read = super.read(buffer, offset, length);
        countBytes(read);
        return read;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final int read(byte[] buffer) throws IOException {
        // Routes through the three-argument read, so bytes are counted exactly once.
        return read(buffer, 0, buffer.length);
    }
}
