package unnamed

fun interface TransitionFactory {
  fun create(target: TransitionTarget, context: TransitionContext): TransitionAnimator

  companion object {

    @JvmField
    val DEFAULT: TransitionAnimator.Factory = TransitionAnimator.Factory()

  }
}
