/*
 * Feeds a file to Cronet as an upload body, opening one file channel lazily on the first length,
 * read or rewind and sharing it among them. Reads fill Cronet's buffer from the channel's current
 * position, rewind resets that position to zero, and close releases the channel only if it was
 * opened.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import org.chromium.net.UploadDataProvider;
import org.chromium.net.UploadDataSink;

public final class FileUploadDataProvider extends UploadDataProvider {
    public final FileChannelSource source;
    /**
     * Volatile so the unlocked first check in openChannel sees a channel published by another
     * thread.
     */
    public volatile FileChannel channel;
    public final Object lock;

    public FileUploadDataProvider(FileChannelSource source) {
        Object object = new Object();
        this.lock = object;
        this.source = source;
    }

    @Override // org.chromium.net.UploadDataProvider, java.io.Closeable, java.lang.AutoCloseable
    public final void close() throws IOException {
        FileChannel fileChannel = this.channel;
        if (fileChannel != null) {
            fileChannel.close();
        }
    }

    @Override // org.chromium.net.UploadDataProvider
    public final long getLength() throws IOException {
        return openChannel().size();
    }

    public final FileChannel openChannel() throws IOException {
        // Double-checked locking: the second check under the lock keeps two racing callers from
        // both opening the file.
        if (this.channel == null) {
            synchronized (this.lock) {
                if (this.channel == null) {
                    this.channel = this.source.open();
                }
            }
        }
        return this.channel;
    }

    @Override // org.chromium.net.UploadDataProvider
    public final void read(UploadDataSink uploadDataSink, ByteBuffer byteBuffer) throws IOException {
        if (!byteBuffer.hasRemaining()) {
            StateChecks.fail("Cronet passed a buffer with no bytes remaining");
            return;
        }
        FileChannel fileChannel = openChannel();
        int i;
        // Repeats while a read transfers nothing and stops on data or end of file (-1); either way
        // success is reported with false as the final-chunk flag.
        do {
            i = fileChannel.read(byteBuffer);
            if (i == -1) {
                break;
            }
        } while (i == 0);
        uploadDataSink.onReadSucceeded(false);
    }

    @Override // org.chromium.net.UploadDataProvider
    public final void rewind(UploadDataSink uploadDataSink) throws IOException {
        openChannel().position(0L);
        uploadDataSink.onRewindSucceeded();
    }
}
