/*
 * Kotlin no-argument function whose kind selects what invoke does, with the target cast to match
 * that kind. Kind 0 logs a memory-informer click and opens the memory analysis screen from a
 * HomeFragment. Kinds 1 to 3 return the result of static helpers on ServiceProvider,
 * WorkDatabaseLazies and m83. Any other kind returns wx2.c of the target.
 */
package unnamed;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import androidx.work.impl.WorkDatabaseLazies;
import androidx.work.impl.WorkDatabase_Impl;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import java.lang.ref.WeakReference;

public final class LazyValueSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public LazyValueSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        var kind = this.kind;
        var target = this.target;
        switch (kind) {
            case 0: {
                // The fragment is held weakly, so this function does not keep it alive. If it has
                // been collected, nothing is logged or started, but Unit is still returned.
                final HomeFragment fragment = ((HomeFragment)((WeakReference)target).get());

                if (fragment != null) {
                    AnalyticsTracker.Companion.getInstance().logEvent("informer_memory_used_click");
                    new FunctionStarter(ScreenType.MEMORY_ANALYSIS, fragment.getMainActivity(), null, false, MapsKt.emptyMap(), true, true).startFunction();
                }

                return Unit.INSTANCE;
            }
            case 1: {
                // For kinds 1 to 4 the target must be the exact type cast here, or invoke throws
                // ClassCastException.
                return ServiceProvider.l2(((ServicesRegistry)target));
            }
            case 2: {
                return WorkDatabaseLazies.i(((WorkDatabase_Impl)target));
            }
            case 3: {
                return yads.m83.x2(((yads.m83)target));
            }
            default: {
                return yads.wx2.c(((yads.wx2)target));
            }
        }

    }
}
