/*
 * Transition listener that runs the given Runnable each time a transition ends. It ignores start,
 * pause, resume and cancel events.
 */
package unnamed;

import androidx.transition.Transition;

public final class RunOnTransitionEnd implements Transition.TransitionListener {
    public final Runnable action;

    public RunOnTransitionEnd(Runnable runnable) {
        this.action = runnable;
    }

    /**
     * Cancelling does not run the action here; it runs only when the end callback fires.
     */
    @Override // Transition.TransitionListener
    public final void onTransitionCancel(Transition transition) {
    }

    @Override // Transition.TransitionListener
    public final void onTransitionEnd(Transition transition) {
        this.action.run();
    }

    @Override // Transition.TransitionListener
    public final void onTransitionPause(Transition transition) {
    }

    @Override // Transition.TransitionListener
    public final void onTransitionResume(Transition transition) {
    }

    @Override // Transition.TransitionListener
    public final void onTransitionStart(Transition transition) {
    }
}
