/*
 * Stores a container, a view and a transition object, and when run performs two steps on them in a
 * fixed order.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Ends the view transition of the view in its container and then hands the transition back to its
 * controller.
 */
public final class FragmentTransitionEndRunnable implements Runnable {
    public final ViewGroup container;
    public final View view;
    public final AnimationEffect transition;

    public FragmentTransitionEndRunnable(ViewGroup viewGroup, View view, AnimationEffect transition) {
        this.container = viewGroup;
        this.view = view;
        this.transition = transition;
    }

    @Override
    public final void run() {
        // endViewTransition runs first, so the view is released from its container's transition
        // before the transition object is passed to c through its c_3.a fields.
        this.container.endViewTransition(this.view);
        this.transition.c_3.a.c(this.transition);
    }
}
