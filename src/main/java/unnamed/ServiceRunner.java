/*
 * A Kotlin Function0 that runs one action on its target, chosen by kind. Kind 0 hands a registry
 * to a ServiceProvider static. Kind 1 calls the fragment's onPermissionGranted with false and
 * returns kotlin.Unit.INSTANCE. Any other value hands a yads.m83 target to a static on that type.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class ServiceRunner implements kotlin.jvm.functions.Function0 {
    // selects the target and the action run on it
    public final int kind;
    public final Object target;

    public ServiceRunner(final Object target, final int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        final int kind = this.kind;
        final Object target = this.target;
        // The target must match the cast type for its kind, or invoke throws ClassCastException.
        if (kind != 0) {
            if (kind != 1) {
                return yads.m83.t0((yads.m83) target);
            }
            final int tag = SystemFragment.screenTag;
            ((SystemFragment) target).onPermissionGranted(false);
            return kotlin.Unit.INSTANCE;
        }
        else {
            return ServiceProvider.L((ServicesRegistry) target);
        }
    }
}
