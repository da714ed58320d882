/*
 * Animator listener bound to one AnimatedBottomAppBar that sets the bar's V field to null when an
 * animation finishes. Starting an animation does nothing.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarAnimatorListener extends AnimatorListenerAdapter {
    public final AnimatedBottomAppBar bar;

    public BottomAppBarAnimatorListener(AnimatedBottomAppBar bottomAppBar) {
        this.bar = bottomAppBar;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        int i = AnimatedBottomAppBar.g0;
        // This also runs after a cancelled animation, because Animator.cancel calls onAnimationEnd
        // after onAnimationCancel.
        this.bar.V = null;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }
}
