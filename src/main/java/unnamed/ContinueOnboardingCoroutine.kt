/*
 * Runs the onboarding continue action only while the fragment still has a binding.
 */
package unnamed

internal class ContinueOnboardingCoroutine(
    val `this$0`: PrivacyFragment
) {
    fun invokeSuspend() {
        `this$0`.binding?.let { OnboardingContinueAction(`this$0`, it, false).invoke() }
    }
}
