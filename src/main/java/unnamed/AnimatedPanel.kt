package unnamed

import android.animation.Animator
import android.view.View

/** A panel whose intro animation is followed by a loop; AnimatorEndListener starts the loop once the intro ends. */
class AnimatedPanel(@JvmField val view: View, @JvmField val loopAnimator: Animator) {
    /** Back to the panel's resting look, so the loop starts from it. */
    fun resetState() {
        view.alpha = 1f
        view.translationX = 0f
        view.translationY = 0f
        view.scaleX = 1f
        view.scaleY = 1f
    }
}
