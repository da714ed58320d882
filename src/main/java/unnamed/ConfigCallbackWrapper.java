/*
 * Callback wrapper that captures a request time and an inner callback. When the config map
 * arrives, it forwards the map, the callback and the time to b.b.
 */
package unnamed;

import java.util.Map;

public final class ConfigCallbackWrapper implements com.mbridge.msdk.config.manager.callback.a {
    public final com.mbridge.msdk.config.manager.callback.a callback;
    public final long requestTime;

    public ConfigCallbackWrapper(long requestTime, com.mbridge.msdk.config.manager.callback.a callback) {
        this.callback = callback;
        this.requestTime = requestTime;
    }

    @Override
    public final void a(Map map) {
        com.mbridge.msdk.config.manager.b.b(this.callback, this.requestTime, map);
    }
}
