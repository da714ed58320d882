/*
 * URL stream handler that sends both openConnection variants to the stored Cronet engine, so URL
 * objects built with this handler get their connections from that engine.
 */
package unnamed;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

import org.chromium.net.ExperimentalCronetEngine;
import org.chromium.net.impl.CronetUrlRequestContext;

/**
 * URLStreamHandler which uses Cronet to create connections.
 */
public final class CronetStreamHandler extends URLStreamHandler {
    /**
     * Declared as ExperimentalCronetEngine but filled with the CronetUrlRequestContext passed to
     * the constructor.
     */
    public final ExperimentalCronetEngine engine;

    public CronetStreamHandler(CronetUrlRequestContext engine) {
        this.engine = engine;
    }

    @Override // java.net.URLStreamHandler
    public final URLConnection openConnection(URL url) throws IOException {
        return this.engine.openConnection(url);
    }

    @Override // java.net.URLStreamHandler
    public final URLConnection openConnection(URL url, Proxy proxy) throws IOException {
        // The proxy is passed to the engine unchanged; how it is used is decided by the engine.
        return this.engine.openConnection(url, proxy);
    }
}
