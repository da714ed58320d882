/*
 * On each animation frame, reads the animator's current value as a Float and hands it to the
 * target's applyValue.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class ValueAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimationTarget target;

    public ValueAnimatorUpdateListener(AnimationTarget target) {
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator updated) {
        // The animator must produce Float values, as ValueAnimator.ofFloat does, or this cast
        // fails.
        float value = (Float) updated.getAnimatedValue();
        target.applyValue(value);
    }
}
