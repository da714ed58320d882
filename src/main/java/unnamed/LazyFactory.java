/*
 * Returns an object chosen by kind on each invoke: kind 0 gives a new TrialLoaderFragment, and
 * kind 1 and any other value give the results of two different static calls.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class LazyFactory implements Function0 {
    public final int kind;

    public LazyFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int index = TrialLoaderFragment.DEFAULT_FLAG;
                return new TrialLoaderFragment();
            case 1:
                return yads.gk0.b();
            default:
                return yads.lp3.c();
        }
    }
}
