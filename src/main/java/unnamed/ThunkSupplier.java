/*
 * No-argument function that runs one of seven actions on a captured target, picked by kind. Kind 0
 * starts the memory analysis screen's function from the fragment's main activity and returns Unit.
 * Kind 2 returns a nested field of the target, and the rest forward the target to library calls
 * and return their results.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class ThunkSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public ThunkSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                BaseFragment2 fragment = (MemoryAnalysisFragment) target;
                // Apart from the screen type and activity, the starter gets null, an empty map and
                // fixed boolean flags.
                new FunctionStarter(ScreenType.MEMORY_ANALYSIS, fragment.getMainActivity(), null, false, kotlin.collections.MapsKt.emptyMap(), true, true).startFunction();
                return Unit.INSTANCE;
            case 1:
                return ServiceProvider.T((ServicesRegistry) target);
            case 2:
                return ((com.moloco.sdk.internal.publisher.s0) target).v.b;
            case 3:
                return yads.fy4.a((yads.kq4) target);
            case 4:
                return yads.ix2.j((yads.ix2) target);
            case 5:
                return yads.m83.b1((yads.m83) target);
            default:
                return yads.nx2.q((yads.nx2) target);
        }
    }
}
