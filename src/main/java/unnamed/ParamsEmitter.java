/*
 * Emits named parameter values as jobs, one job per map entry. In a, the inherited map b is passed
 * to a static helper whose result pair gives two maps. Entries of the first map go as jobs to the
 * handler field c. Entries of the second map are handed off with field a. d and n walk the whole
 * map b, each building its own job type without an EmitContext. Every method returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import java.util.Map;
import java.util.Set;

public final class ParamsEmitter extends ads_mobile_sdk.hr0 implements SuspendHandler {
    public ParamsEmitter(CoroutineScope coroutineScope, Map map, ads_mobile_sdk.kh3 handler) {
        super(coroutineScope, map, handler);
    }

    @Override
    public final Object a(EmitContext emitContext, Continuation continuation) {
        // The pair's first map feeds the handler path and the second feeds the hand-off path. An
        // entry's route depends only on which map it lands in.
        Pair split = ads_mobile_sdk.hr0.a(this.b, ads_mobile_sdk.gr0.a);
        Map map = (Map) split.first;
        Map map2 = (Map) split.second;
        if (!map.isEmpty()) {
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                String str = (String) entry.getKey();
                ParamValue paramValue = (ParamValue) entry.getValue();
                // These jobs carry the key, the value and emitContext.
                ads_mobile_sdk.q93 job = new ads_mobile_sdk.q93(str, paramValue, null, emitContext);
                ads_mobile_sdk.kh3 handler = this.c;
                handler.getClass();
                handler.b.d(job);
            }
        }
        for (Map.Entry entry2 : (Set<Map.Entry>) map2.entrySet()) {
            String str2 = (String) entry2.getKey();
            ParamValue paramValue2 = (ParamValue) entry2.getValue();
            ads_mobile_sdk.r93 job2 = new ads_mobile_sdk.r93(str2, paramValue2, null, emitContext);
            // Jobs for the second map also carry emitContext.
            ads_mobile_sdk.sy3.a(this.a, null, job2, 3);
        }
        return Unit.INSTANCE;
    }

    /**
     * Hands off one job per entry of the full map, with no EmitContext.
     */
    @Override
    public final Object d(Continuation continuation) {
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.b).entrySet()) {
            String str = (String) entry.getKey();
            ParamValue paramValue = (ParamValue) entry.getValue();
            ads_mobile_sdk.t93 job = new ads_mobile_sdk.t93(str, paramValue, null);
            ads_mobile_sdk.sy3.a(this.a, null, job, 3);
        }
        return Unit.INSTANCE;
    }

    /**
     * Same walk as d, but builds a different job type per entry.
     */
    @Override
    public final Object n(Continuation continuation) {
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.b).entrySet()) {
            String str = (String) entry.getKey();
            ParamValue paramValue = (ParamValue) entry.getValue();
            ads_mobile_sdk.v93 job = new ads_mobile_sdk.v93(str, paramValue, null);
            ads_mobile_sdk.sy3.a(this.a, null, job, 3);
        }
        return Unit.INSTANCE;
    }
}
