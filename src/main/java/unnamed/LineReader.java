/*
 * Reads lines ending in a line feed from a file stream through an 8192-byte buffer. The unread
 * bytes lie between pos and end. readLine first scans the buffered bytes for a line feed. If none
 * is found, it gathers the tail into a growing byte stream and refills the buffer until one
 * appears. All reads and close lock on the input stream, and a null buffer marks the reader
 * closed.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {
    public final Charset charset;
    public byte[] buffer;
    public int end;
    public final FileInputStream input;
    public int pos;

    /**
     * Only the charset equal to SupportedCharsets.LINE_CHARSET is accepted. A null or any other
     * charset makes the constructor throw NullPointerException.
     */
    public LineReader(FileInputStream in, Charset charset) {
        if (charset == null) {
            throw null;
        }
        if (!charset.equals(SupportedCharsets.LINE_CHARSET)) {
            Logger3.error("Unsupported encoding");
            throw null;
        }
        this.input = in;
        this.charset = charset;
        this.buffer = new byte[8192];
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() throws IOException {
        synchronized (this.input) {
            // Closing twice is harmless, because the stream is closed only while the buffer is
            // still set.
            if (this.buffer != null) {
                this.buffer = null;
                this.input.close();
            }
        }
    }

    public final String readLine() throws IOException {
        int lineEnd = 0;
        synchronized (this.input) {
            byte[] current = this.buffer;
            if (current == null) {
                throw new IOException("LineReader is closed");
            }
            // An exhausted buffer is refilled first. End of stream at the start of a line raises
            // EOFException instead of returning null.
            if (this.pos >= this.end) {
                InputStream inputStream = this.input;
                byte[] readBuffer = this.buffer;
                int read = inputStream.read(readBuffer, 0, readBuffer.length);
                if (read == -1) {
                    throw new EOFException();
                }
                this.pos = 0;
                this.end = read;
            }
            for (int index = this.pos; index != this.end; index++) {
                byte[] data = this.buffer;
                if (data[index] == 10) {
                    int start = this.pos;
                    // Drop a carriage return that precedes the line feed
                    if (index != start) {
                        // Example: for bytes "ab\r\n" at pos 0, the line feed is at index 3 and
                        // byte 2 is a carriage return. lineEnd becomes 2, the line is "ab", and
                        // pos moves to 4.
                        lineEnd = (index - 1 >= start && data[index - 1] != 13) ? index : index - 1;
                    } else {
                        lineEnd = index;
                    }
                    String line = new String(data, start, lineEnd - start, this.charset.name());
                    this.pos = index + 1;
                    return line;
                }
            }
            // This path is for a line that spans refills. The stream starts with room for the
            // unread tail plus 80 bytes. Its toString drops one trailing carriage return, which
            // also covers a CR that ended the previous chunk.
            ByteArrayOutputStream out = new ByteArrayOutputStream((this.end - this.pos) + 80) {
                @Override // java.io.ByteArrayOutputStream
                public final String toString() {
                    int length = this.count;
                    if (length > 0) {
                        byte[] bytes = this.buf;
                        if (bytes[length - 1] == 13) {
                            length--;
                        }
                    }
                    try {
                        return new String(this.buf, 0, length, LineReader.this.charset.name());
                    } catch (UnsupportedEncodingException e) {
                        ExceptionHandler.handle(e);
                        return null;
                    }
                }
            };
            while (true) {
                byte[] data = this.buffer;
                int start = this.pos;
                out.write(data, start, this.end - start);
                // Setting end to -1 before the read means a read that throws leaves pos >= end.
                // The next call then refills instead of rereading bytes already copied.
                this.end = -1;
                InputStream inputStream = this.input;
                byte[] readBuffer = this.buffer;
                int read = inputStream.read(readBuffer, 0, readBuffer.length);
                // If the stream ends mid-line, EOFException is thrown and the bytes gathered so
                // far are lost.
                if (read == -1) {
                    throw new EOFException();
                }
                this.pos = 0;
                this.end = read;
                for (int index = 0; index != this.end; index++) {
                    byte[] chunk = this.buffer;
                    if (chunk[index] == 10) {
                        int chunkStart = this.pos;
                        if (index != chunkStart) {
                            out.write(chunk, chunkStart, index - chunkStart);
                        }
                        this.pos = index + 1;
                        return out.toString();
                    }
                }
            }
        }
    }
}
