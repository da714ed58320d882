/*
 * Runnable that applies one of four actions to target, chosen by variant. Variant 0 performs
 * pending work, variant 1 runs a main activity's deferred action, variant 2 calls
 * notifyDataSetChanged, and any other variant passes a request state to wb1.a. target must have
 * the type its variant expects.
 */
package unnamed;

import com.zenbevex.superapp.pro.presentation.activity.MainActivity;

public final class DispatchRunnable5 implements Runnable {
    public final int variant;
    public final Object target;

    public DispatchRunnable5(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.variant;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((PendingWork) obj).perform();
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) obj;
                int marker = MainActivity.INIT_MARKER;
                mainActivity.runDeferredAction();
                return;
            case 2:
                ((com.applovin.impl.s3) obj).notifyDataSetChanged();
                return;
            default:
                yads.wb1.a((RequestState) obj);
                return;
        }
    }
}
