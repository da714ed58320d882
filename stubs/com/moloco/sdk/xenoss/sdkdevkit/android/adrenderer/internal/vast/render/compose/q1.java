// Stands in for the Moloco SDK's obfuscated VAST renderer controller (compose.q1), with only the
// members BindingUpdateAction2 reads: the event sink c and the state j.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.i;

public class q1 {
    public interface Sink {
        void d(i event);
    }

    public final Sink c;
    public final unnamed.ObservableState j = new unnamed.ObservableState();

    public q1(Sink c) {
        this.c = c;
    }
}
