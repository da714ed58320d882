/*
 * Animator listener that, when an animation ends, resets its owner panel and then starts the
 * owner's loop animator.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorEndListener extends AnimatorListenerAdapter  {
    public final AnimatedPanel owner;

    public AnimatorEndListener (AnimatedPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd (Animator animator) {
        AnimatedPanel owner = this.owner;
        // The reset runs before the loop animator starts, so the loop begins from the reset state.
        owner.resetState();
        owner.loopAnimator.start();
    }
}
