package unnamed

/**
 * The onboarding's running progress, if any; BaseFragment2 lets actions through without a paywall
 * while it runs.
 */
object OnboardingTracker {
    @JvmField var current: ProgressAnimator? = null
}
