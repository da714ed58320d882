package unnamed

internal class ContinueOnboardingCoroutine(
    val `this$0`: PrivacyFragment
) {
    /**
     * Each call advances onboarding through the fragment's current host.
     */
    fun invokeSuspend() {
        OnboardingFlow.advance(`this$0`.onboardingHost())
    }
}
