/*
 * Adapts a delegate from org.chromium.net to the platform android.net.http upload-provider type.
 * Every call is forwarded unchanged, except that each sink is wrapped per call so the delegate
 * receives its own sink type.
 */
package unnamed;

import android.net.http.UploadDataProvider;
import android.net.http.UploadDataSink;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class UploadDataProviderAdapter extends UploadDataProvider {
    public final org.chromium.net.UploadDataProvider mDelegate;

    public UploadDataProviderAdapter(org.chromium.net.UploadDataProvider uploadDataProvider) {
        // A null delegate fails at once with a NullPointerException carrying this message, not
        // later during upload.
        Objects.requireNonNull(uploadDataProvider, "Invalid UploadDataProvider.");
        this.mDelegate = uploadDataProvider;
    }

    @Override // android.net.http.UploadDataProvider
    public void close() throws IOException {
        this.mDelegate.close();
    }

    @Override // android.net.http.UploadDataProvider
    public long getLength() throws IOException {
        return this.mDelegate.getLength();
    }

    @Override // android.net.http.UploadDataProvider
    public void read(UploadDataSink uploadDataSink, ByteBuffer byteBuffer) throws IOException {
        // A new DataSinkAdapter is made for every read or rewind; no sink wrapper is kept between
        // calls.
        this.mDelegate.read(new DataSinkAdapter(uploadDataSink), byteBuffer);
    }

    @Override // android.net.http.UploadDataProvider
    public void rewind(UploadDataSink uploadDataSink) throws IOException {
        this.mDelegate.rewind(new DataSinkAdapter(uploadDataSink));
    }
}
