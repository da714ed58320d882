/*
 * Builds a click-signal string for a background caller. The engine is fetched from the holder, and
 * every collector in the state's set adds its signals to one fresh map. Click context is added,
 * the map is encoded, and the bytes are converted to a string. A missing engine or a null
 * conversion is reported as an event and yields an empty string, so call never returns null.
 */
package unnamed;

import ads_mobile_sdk.oy3;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.Callable;

public final class ClickSignalTask implements Callable {
    public final Context context;
    public final String clickSignal;
    public final ads_mobile_sdk.al3 engineHolder;
    public final Activity activity;
    public final View view;

    public ClickSignalTask(ads_mobile_sdk.al3 engineHolder, Context context, String clickSignal, View view, Activity activity) {
        this.engineHolder = engineHolder;
        this.context = context;
        this.clickSignal = clickSignal;
        this.view = view;
        this.activity = activity;
    }

    @Override
    public final Object call() {
        ads_mobile_sdk.sv1 engine = this.engineHolder.a.a();
        if (engine == null) {
            this.engineHolder.d.b(ads_mobile_sdk.ir0.EVENT_ID_DG_ENGINE_NULL_HANDLE);
            return "";
        }
        String signals;
        // Collecting, encoding and the optional clear all hold the engine's monitor, so tasks
        // sharing one engine never interleave their maps.
        synchronized (engine) {
            ads_mobile_sdk.qo0 state = (ads_mobile_sdk.qo0) engine.b;
            oy3 tracing = state.c;
            ads_mobile_sdk.lx3 timer = new ads_mobile_sdk.lx3(ads_mobile_sdk.ir0.EVENT_ID_DG_ENGINE_COMPOSE_STATE, tracing.b, tracing.a);
            HashMap map;
            try {
                timer.b();
                ads_mobile_sdk.cr3 collectors = state.b;
                map = new HashMap<>();
                for (SignalSource collector : (Set<SignalSource>) collectors.a) {
                    collector.addSignals(map);
                }
                state.a(map);
            } finally {
                // Stopping the timer in finally ends the measurement even when a collector throws.
                timer.a();
            }
            map.put("f", "c");
            map.put("ctx", this.context);
            map.put("cs", this.clickSignal);
            map.put("aid", null);
            map.put("view", this.view);
            map.put("act", this.activity);
            byte[] encoded = engine.a(map);
            // When the engine flag is set, the map is emptied after encoding and drops its
            // references to the context, view and activity.
            if (engine.d) {
                map.clear();
            }
            signals = ads_mobile_sdk.sv1.a(encoded);
        }
        if (signals == null) {
            this.engineHolder.d.b(ads_mobile_sdk.ir0.EVENT_ID_DG_ENGINE_NULL_CLICK_SIGNALS);
            signals = "";
        }
        return signals;
    }
}
