/*
 * Callable that builds a signal string from the engine held by config. A missing engine logs an
 * event and returns "". Under the engine's lock, it times the composition of a map from every
 * signal source and adds fixed entries plus the context. It then encodes the map to bytes with
 * engine.a and converts them with sv1.a. A null result is logged and replaced by "".
 */
package unnamed;

import ads_mobile_sdk.oy3;

import android.content.Context;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.Callable;

public final class SignalQueryCallable implements Callable {
    public final ads_mobile_sdk.al3 config;
    public final Context context;

    public SignalQueryCallable(ads_mobile_sdk.al3 config, Context context) {
        this.config = config;
        this.context = context;
    }

    @Override
    public final Object call() {
        ads_mobile_sdk.al3 config = this.config;
        Context context = this.context;
        ads_mobile_sdk.sv1 engine = config.a.a();
        if (engine == null) {
            config.d.b(ads_mobile_sdk.ir0.EVENT_ID_DG_ENGINE_NULL_HANDLE);
            return "";
        }
        String signals;
        // Holding the engine's monitor stops two calls on the same engine from interleaving
        // composition and encoding.
        synchronized (engine) {
            ads_mobile_sdk.qo0 composer = (ads_mobile_sdk.qo0) engine.b;
            oy3 timing = composer.c;
            ads_mobile_sdk.ir0 eventId = ads_mobile_sdk.ir0.EVENT_ID_DG_ENGINE_COMPOSE_STATE;
            ads_mobile_sdk.lx3 tracker = new ads_mobile_sdk.lx3(eventId, timing.b, timing.a);
            HashMap map;
            try {
                // The tracker starts before the sources run and finishes in finally, so the timing
                // event is closed even if a source throws. The exception still propagates.
                tracker.b();
                ads_mobile_sdk.cr3 sources = composer.b;
                map = new HashMap<>();
                // Every source writes into the same map in the set's iteration order.
                for (SignalSource source : (Set<SignalSource>) sources.a) {
                    source.addSignals(map);
                }
                composer.a(map);
            } finally {
                tracker.a();
            }
            // Added after the sources have run, so these entries replace any values the sources
            // put under the same keys.
            map.put("f", "q");
            map.put("ctx", context);
            map.put("aid", null);
            byte[] bytes = engine.a(map);
            // When the engine's d is set, the map is emptied once encoding is done.
            if (engine.d) {
                map.clear();
            }
            signals = ads_mobile_sdk.sv1.a(bytes);
        }
        // Callers always get a String, either the signals or "".
        if (signals == null) {
            config.d.b(ads_mobile_sdk.ir0.EVENT_ID_DG_ENGINE_NULL_QUERY_SIGNALS);
            signals = "";
        }
        return signals;
    }
}
