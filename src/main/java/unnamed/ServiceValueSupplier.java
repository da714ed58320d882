/*
 * Zero-argument function that returns one value chosen by kind. Kind 0 passes target as a
 * ServicesRegistry to ServiceProvider.I, and kind 1 casts target and returns W() widened to a
 * boxed Long. Other kinds pass target to qx2.m.
 */
package unnamed;
import kotlin.jvm.functions.Function0;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class ServiceValueSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public ServiceValueSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                return ServiceProvider.I((ServicesRegistry) obj);
            case 1:
                return (long) ((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.m) obj).W();
            default:
                return yads.qx2.m((yads.qx2) obj);
        }
    }
}
