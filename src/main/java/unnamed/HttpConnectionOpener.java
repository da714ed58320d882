/*
 * Opens a GET connection to the given URL and wraps it in HttpConnection. A malformed URL or a
 * failed connect throws IOException, and a non-HTTP URL fails the cast.
 */
package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

// HTTP connection opener
public final class HttpConnectionOpener {
    public static HttpConnection openGetConnection(String str) throws IOException {
        URL url = new URL(str);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("GET");
        connection.connect();
        return new HttpConnection(connection);
    }
}
