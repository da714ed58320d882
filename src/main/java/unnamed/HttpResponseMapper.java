/*
 * Converts an open HttpURLConnection into an l14 response carrying status, headers, body and the
 * stored call context. The status uses the server's reason phrase, then the a24.r table, then
 * "Unknown Status Code". The body is jo0.a.b for two listed status codes or when no stream exists.
 * Otherwise it wraps the response or error stream with the context. Header names are lower-cased
 * and filtered before being wrapped in ru3.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class HttpResponseMapper implements dl3 {

    public final bi1 dispatcher;
    public final v04 resourceRegistry;
    public final tm3 requestInterceptor;

    public HttpResponseMapper(
            bi1 coroutineContext,
            v04 resourceRegistry,
            p36 selectedReceivePlugins,
            tm3 requestInterceptor) {
        this.dispatcher = coroutineContext;
        this.resourceRegistry = resourceRegistry;
        this.requestInterceptor = requestInterceptor;
    }

    @Override
    public final Object invoke(Object p1) {
        try {
            HttpURLConnection connection = (HttpURLConnection) p1;

            int respCode = connection.getResponseCode();
            String message = connection.getResponseMessage();
            a24 status;
            if (message != null) {
                status = new a24(respCode, message);
            } else {
                // Example: code 404 with a null message uses the a24.r entry for 404 if one
                // exists, otherwise a new a24(404, "Unknown Status Code").
                status = (a24) a24.r.get(respCode);
                if (status == null) {
                    status = new a24(respCode, "Unknown Status Code");
                }
            }
            bi1 callContext = dispatcher;
            // Null check, so a null dispatcher throws here before any stream is opened.
            callContext.getClass();
            Object body;
            if (i31.g(new Integer[]{a24.j.c, a24.f.c}).contains(respCode)) {
                jo0.a_4.getClass();
                body = jo0.a.b;
            } else {
                BufferedInputStream dataStream  = null;
                // HttpURLConnection.getInputStream throws IOException for error status codes, so
                // the body then comes from getErrorStream. An already-buffered stream is reused
                // and any other stream is wrapped with an 8192-byte buffer.
                try {
                    InputStream in = connection.getInputStream();
                    dataStream = in != null
                            ? (in instanceof BufferedInputStream ? (BufferedInputStream) in : new BufferedInputStream(in, 8192))
                            : null;
                } catch (IOException e) {
                    InputStream err = connection.getErrorStream();
                    dataStream = err != null
                            ? (err instanceof BufferedInputStream ? (BufferedInputStream) err : new BufferedInputStream(err, 8192))
                            : null;
                }
                if (dataStream  != null) {
                    xn0.a.getClass();
                    body = new iu6(new pa4(dataStream ), callContext);
                } else {
                    jo0.a_4.getClass();
                    body = jo0.a.b;
                }
            }
            Map rawHeaders = connection.getHeaderFields();
            rawHeaders.getClass();
            // Capacity comes from m65.e applied to the header count. HttpURLConnection reports the
            // status line under a null key, which becomes "" below.
            LinkedHashMap headerMap = new LinkedHashMap(m65.e(rawHeaders.size()));
            Iterator headers = rawHeaders.entrySet().iterator();
            while (headers.hasNext()) {
                Map.Entry entry = (Map.Entry) headers.next();
                String key = (String) entry.getKey();
                String keyLower;
                if (key != null) {
                    Locale locale = Locale.getDefault();
                    locale.getClass();
                    keyLower = key.toLowerCase(locale);
                    keyLower.getClass();
                } else {
                    keyLower = "";
                }
                // Keys that differ only in case collapse to one entry and the later one in
                // iteration order wins. For example, "Content-Type" and "content-type" keep a
                // single value list.
                headerMap.put(keyLower, entry.getValue());
            }
            LinkedHashMap httpheaders = new LinkedHashMap();
            Iterator entryIterator = headerMap.entrySet().iterator();
            while (entryIterator.hasNext()) {
                Map.Entry entry = (Map.Entry) entryIterator.next();
                // Only entries whose key makes m68.K return false reach the final header map.
                if (!m68.K((CharSequence) entry.getKey())) {
                    httpheaders.put(entry.getKey(), entry.getValue());
                }
            }
            ru3 response = new ru3(httpheaders);
            a37 managedInstance = resourceRegistry.f.a(w04.a);
            Object responseBody;
            // A registry entry for w04.a whose a() returns non-null replaces the stream body;
            // otherwise the body computed above is kept.
            if (managedInstance == null || (responseBody = managedInstance.a()) == null) {
                responseBody = body;
            }
            return new l14(status, requestInterceptor, response, m04.d, responseBody, callContext);
        } catch (Throwable thrown) {
            // Every Throwable, including checked IOException from getResponseCode, propagates
            // unchanged; this throw is never reached because sneakyThrow always throws.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the connection without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
