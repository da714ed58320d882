/*
 * Two-argument counterpart of the kind-dispatch callables: invoke hands both stored objects to one
 * of two static helpers, chosen by kind.
 */
package unnamed;
import kotlin.jvm.functions.Function0;

import android.content.Context;

import com.unity3d.ads.core.data.model.AdObject;
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;

public final class BinaryDispatchCallable implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public BinaryDispatchCallable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // Kind 0 passes second as the AdObject and first as the viewer; every other kind goes to
        // yads.c84.a with first as the Context.
        switch (kind) {
            case 0:
                HandleInvocationsFromAdViewer viewer = (HandleInvocationsFromAdViewer) first;
                return HandleInvocationsFromAdViewer.u((AdObject) second, viewer);
            default:
                return yads.c84.a((Context) first, (yads.c84) second);
        }
    }
}
