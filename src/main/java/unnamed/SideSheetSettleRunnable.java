/*
 * Deferred action for a SideSheetBehavior: when run, it reads the behavior's view reference and,
 * if a view is still held, calls behavior.u with it, the stored settleState and false.
 */
package unnamed;

import android.view.View;


import java.lang.ref.Reference;

public final class SideSheetSettleRunnable implements Runnable {
    public final SideSheetBehavior behavior;
    public final int settleState;

    public SideSheetSettleRunnable(SideSheetBehavior sideSheetBehavior, int i) {
        behavior = sideSheetBehavior;
        settleState = i;
    }

    @Override
    public final void run() {
        SideSheetBehavior behavior = this.behavior;
        Reference reference = behavior.p;
        View view = reference != null ? (View) reference.get() : null;
        if (view != null) {
            behavior.u(view, settleState, false);
        }
    }
}
