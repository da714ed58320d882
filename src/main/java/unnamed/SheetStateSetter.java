/*
 * View command that moves a side sheet to a fixed target state. States 1 and 2, named DRAGGING and
 * SETTLING in the error, are rejected with IllegalArgumentException. When the sheet view exists, a
 * settle runnable either runs at once or is posted until pending layout finishes. Without a view,
 * the state is handed straight to the behavior's s. perform returns true on every path that does
 * not throw.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;


import java.lang.ref.Reference;

public final class SheetStateSetter implements ViewCommand {
    public final int targetState;
    public final SideSheetBehavior sheetBehavior;

    public SheetStateSetter(SideSheetBehavior sheetBehavior, int targetState) {
        this.sheetBehavior = sheetBehavior;
        this.targetState = targetState;
    }

    @Override
    public final boolean perform(View view) {
        int unusedState = SideSheetBehavior.w;
        int state = this.targetState;
        // Checked before any behavior access, so a rejected state leaves the sheet unchanged.
        if (state == 1 || state == 2) {
            throw new IllegalArgumentException(StringHelper.appendAndBuild(new StringBuilder("STATE_"),
                    state == 1 ? "DRAGGING" : "SETTLING", " should not be set externally."));
        }
        SideSheetBehavior behavior = this.sheetBehavior;
        Reference viewRef = behavior.p;
        // A null reference, or one whose view has been cleared, means there is no sheet view to
        // animate, so the state is applied directly below.
        if (viewRef != null && viewRef.get() != null) {
            View sheetView = (View) behavior.p.get();
            SideSheetSettleRunnable settleRunnable = new SideSheetSettleRunnable(behavior, state);
            ViewParent parent = sheetView.getParent();
            // Wait for the pending layout pass before settling.
            if (parent != null && parent.isLayoutRequested() && sheetView.isAttachedToWindow()) {
                // Posting defers the settle until the view's message queue runs it, which comes
                // after the pending layout.
                sheetView.post(settleRunnable);
                return true;
            }
            // Runs synchronously when the parent is null, no layout is pending, or the view is not
            // attached to a window.
            settleRunnable.run();
            return true;
        }
        behavior.s(state);
        return true;
    }
}
