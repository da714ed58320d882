/*
 * Holds one target object and an integer kind. On invoke it casts the target to the type that kind
 * expects and runs one fixed action on it. Kinds 0 and 1 restart a scan on one of two fragments
 * and return UnitValue.INSTANCE; kinds 2, 3 and any other value hand off to static helpers and
 * return their results.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class DeferredTaskRunner implements Invokable {
    // selects the target and the action run on it
    public final int kind;
    public final Object target;

    public DeferredTaskRunner(final Object target, final int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        final int kind = this.kind;
        final Object target = this.target;
        // A target whose type does not match its kind fails at the cast with ClassCastException.
        switch (kind) {
            case 0: {
                final JunkFragment junkFragment = (JunkFragment) target;
                final int tag = JunkFragment.classInitMarker;
                junkFragment.updateScan(false);
                return UnitValue.INSTANCE;
            }
            case 1: {
                final QuickScanFragment quickScanFragment = (QuickScanFragment) target;
                final int tag = QuickScanFragment.ZERO_CODE;
                quickScanFragment.startScan(true);
                return UnitValue.INSTANCE;
            }
            case 2: {
                return ServiceProvider.q((ServicesRegistry) target);
            }
            case 3: {
                return yads.jx2.b((yads.jx2) target);
            }
            // Any kind above 3, and any negative kind, lands here and needs a yads.qx2 target.
            default: {
                return yads.qx2.b((yads.qx2) target);
            }
        }
    }
}
