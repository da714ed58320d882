/*
 * Implements Callback as a switch over a kind fixed at construction. Each case casts the stored
 * target and runs one action: a static lookup, a one-time flush of a linear player's tracker list,
 * a junk-scan retry with an analytics event, or a countdown on a compression screen.
 */
package unnamed;

import kotlin.Unit;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import java.util.Collections;
import java.util.List;

public final class DispatchingCallable implements Callback {

    public final int kind;
    public final Object target;

    public DispatchingCallable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            default:
                return yads.qx2.l((yads.qx2) target);
            case 1:
                return ServiceProvider.m3((ServicesRegistry) target);
            case 3:
                // Sends the tracker's pending list once through its c handler, passing the
                // player's K value and p text alongside it.
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.g linear =
                        (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.g) target;
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.b tracker = linear.B;
                Integer value = linear.K;
                String text = linear.p;
                List<String> list = tracker.b;
                if (list != null) {
                    ((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.h2) tracker.c)
                            .a(list, null, value, text);
                    // Setting the list to null makes the null check skip any later invocation, so
                    // each list is sent at most once.
                    tracker.b = null;
                }
                return Unit.INSTANCE;
            case 0:
                // Logs the error-screen next click for the junk flow, then calls updateScan with
                // false.
                AnalyticsTracker.Companion.getInstance().logEvent("scan_error_btn_next", Collections.singletonMap("flow", "junk"));
                ((JunkFragment) target).updateScan(false);
                return Unit.INSTANCE;
            case 4:
                // Kinds 0, 2 and 3 return Unit; the lookup cases return whatever the called method
                // returns.
                return yads.gu4.a((yads.gu4) target);
            case 2:
                ((VideoCompressionFragment) target).startCountdown(30000L);
                return Unit.INSTANCE;
        }
    }
}
