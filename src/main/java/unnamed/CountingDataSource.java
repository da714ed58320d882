/*
 * Wraps a media3 DataSource, forwarding every call to it while adding up bytes read and recording
 * the URI and response headers of the latest open.
 */
package unnamed;

import android.net.Uri;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class CountingDataSource implements DataSource {

    public final DataSource open;
    public long bytesRead;
    public Uri setTransferListener;
    public Map<String, List<String>> responseHeaders;

    public CountingDataSource(DataSource dataSource) {
        open = Objects.requireNonNull(dataSource);
        setTransferListener = Uri.EMPTY;
        responseHeaders = Collections.emptyMap();
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
        open.addTransferListener(Objects.requireNonNull(transferListener));
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        // Set before the upstream open so that, if it throws, the fields describe the failed
        // request rather than an earlier one.
        setTransferListener = dataSpec.uri;
        responseHeaders = Collections.emptyMap();
        long result = open.open(dataSpec);
        // After a successful open the recorded URI becomes whatever the upstream reports, which
        // may differ from the one requested; a null upstream URI throws here.
        this.setTransferListener = Objects.requireNonNull(open.getUri());
        responseHeaders = open.getResponseHeaders();
        return result;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int bytesRead = open.read(buffer, offset, length);
        // End of input (-1) is not counted; the total is never reset, so reads of 100 and 50 bytes
        // across two opens give 150.
        if (bytesRead != -1) {
            this.bytesRead += bytesRead;
        }
        return bytesRead;
    }

    @Override
    public Uri getUri() {
        return open.getUri();
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return open.getResponseHeaders();
    }

    @Override
    public void close() throws IOException {
        open.close();
    }
}
