/*
 * Packs one of four zero-argument lookups into a single Function0. The kind chosen at construction
 * picks which static method receives the stored target, cast to the type that method expects.
 */
package unnamed;
import kotlin.jvm.functions.Function0;

import android.content.Context;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class ContextServiceDispatcher implements Function0 {

    public final int kind;
    public final Object target;

    public ContextServiceDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            // Any kind other than 0, 1 or 2 lands here, so the target must then be a yads.nx2. A
            // target that does not match its kind fails with ClassCastException only when invoke
            // runs.
            default:
                return yads.nx2.l((yads.nx2) target);
            case 2:
                return yads.m83.d2((yads.m83) target);
            case 1:
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.y.a((Context) target);
            case 0:
                return ServiceProvider.A((ServicesRegistry) target);
        }
    }
}
