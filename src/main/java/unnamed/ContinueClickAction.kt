package unnamed

/** The continue button of the paywall onboarding: the next step, or the paywall after the last one. */
class ContinueClickAction(private val fragment: PaywallOnboardingFragment, private val type: Int) : () -> Unit {
    override fun invoke() {
        fragment.trackButtonClick("continue")
        if (fragment.currentStep >= fragment.steps.lastIndex) {
            fragment.markOnboardingShown()
        } else {
            fragment.currentStep++
            fragment.bindStep()
        }
    }
}
