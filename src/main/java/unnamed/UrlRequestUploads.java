/*
 * Static helper that sets an upload data provider and its executor on a platform URL request
 * builder.
 */
package unnamed;

import android.net.http.UrlRequest;

import java.util.concurrent.Executor;

public final class UrlRequestUploads {
    public static void setUploadDataProvider(UrlRequest.Builder builder, sg.bigo.ads.D0.h uploadDataProvider, Executor executor) {
        // The builder runs the provider's callbacks on the given executor.
        builder.setUploadDataProvider(uploadDataProvider, executor);
    }
}
