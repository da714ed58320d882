/*
 * Fills a caller-supplied parameter map in place when run. Every SignalSource in the set held by
 * the builder's collector writes into a fresh map, and those entries are merged into params. The
 * map is then handed to signalBuilder.a. Last, fixed entries are added for the context, view,
 * activity and bid data. Nothing is returned; the mutated params map is the only output.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public final class SignalParamsTask implements Runnable {

    public final ads_mobile_sdk.el3 signalBuilder;
    public final HashMap params;
    public final Context context;
    public final View view;
    public final Activity activity;
    public final String bidData;

    public SignalParamsTask(ads_mobile_sdk.el3 signalBuilder, HashMap params, Context context, View view, Activity activity, String bidData) {
        this.signalBuilder = signalBuilder;
        this.params = params;
        this.context = context;
        this.view = view;
        this.activity = activity;
        this.bidData = bidData;
    }

    @Override
    public final void run() {
        ads_mobile_sdk.el3 signalBuilder = this.signalBuilder;
        ads_mobile_sdk.cr3 signalCollector = signalBuilder.g;
        // getClass() makes a missing collector fail with NullPointerException before any source
        // runs.
        signalCollector.getClass();

        HashMap mergedSignals = new HashMap();
        Iterator<SignalSource> iterator = ((Set<SignalSource>) signalCollector.a).iterator();
        while (iterator.hasNext()) {
            iterator.next().addSignals(mergedSignals);
        }

        HashMap params = this.params;
        // A key written by a later source replaces an earlier one in mergedSignals, and putAll
        // then overwrites any same key already in params.
        params.putAll(mergedSignals);

        signalBuilder.a(params);

        // These puts run after signalBuilder.a returns, so these five entries replace any same
        // keys set by the sources or already in the map.
        params.put("f", "c");
        params.put("ctx", context);
        params.put("view", view);
        params.put("act", activity);
        params.put("bds", bidData);
    }
}
