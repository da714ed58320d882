/*
 * Listens for touch-mode changes and stores the matching input mode in the host view's input mode
 * state. It then calls TaskTreeUtils.cancelTree on the view owner's root.
 */
package unnamed;

import android.view.ViewTreeObserver;

public final class TouchModeListener implements ViewTreeObserver.OnTouchModeChangeListener {
    public final HostView view;

    public TouchModeListener(HostView view) {
        this.view = view;
    }

    @Override // android.view.ViewTreeObserver.OnTouchModeChangeListener
    public final void onTouchModeChanged(boolean isInTouchMode) {
        HostView view = this.view;
        InputModeManager inputModeManager = view.inputModeManager;
        // 1 for touch mode, 2 otherwise
        int mode = !isInTouchMode ? 2 : 1;
        MutableValue state = inputModeManager.state;
        ((SnapshotState) state).setValue(new InputMode(mode));
        TaskTreeUtils.cancelTree(view.owner.root);
    }
}
