/*
 * Animator update listener that holds a view and layout params. On every animation update it hands
 * both, with the animator, to a static helper. The params are the ones given at construction, not
 * read from the view again.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class LayoutParamsAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final ViewGroup.LayoutParams layoutParams;
    public final View view;

    public LayoutParamsAnimatorListener(View view, ViewGroup.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
        this.view = view;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        com.kwai.network.a.w1.b(this.layoutParams, this.view, valueAnimator);
    }
}
