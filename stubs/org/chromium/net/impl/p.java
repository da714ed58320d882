// Stands in for the obfuscated Cronet request callback holder of Play Services' Cronet copy (not
// served), the members SucceededCallbackTask uses: the app's callback `a` and the request `d`,
// which posts a task under a name (`c`) and holds its engine's pending-request counter (`s.e`).
package org.chromium.net.impl;

import java.util.concurrent.atomic.AtomicInteger;
import org.chromium.net.UrlRequest;

public class p {
    public UrlRequest.Callback a;
    public Request d;

    public abstract static class Request extends UrlRequest {
        public final Engine s = new Engine();

        public void c(Runnable task, String name) {
            task.run();
        }
    }

    public static class Engine {
        public final AtomicInteger e = new AtomicInteger();
    }
}
