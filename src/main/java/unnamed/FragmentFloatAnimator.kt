package unnamed

import android.animation.ValueAnimator
import java.util.Locale

/** Counts the start screen's free-storage figure up, in gigabytes with one decimal. */
class FragmentFloatAnimator(private val fragment: StartScreenFragment) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        if (!fragment.isAdded || fragment.view == null) return
        val value = animator.animatedValue as Float
        fragment.binding?.titleLabel?.text = String.format(Locale.US, "%.1f GB", value)
    }
}
