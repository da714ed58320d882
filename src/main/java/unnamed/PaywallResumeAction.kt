/*
 * Invoking it clears the fragment's paywall flag, then runs the action only when the ticket id
 * equals the activity's current callbackCounter.
 */
package unnamed

import com.zenbevex.superapp.pro.presentation.activity.MainActivity

class PaywallResumeAction(
    val fragment: BaseFragment2,
    val activity: MainActivity,
    val paywallType: PaywallTicket,
    val action: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        fragment.isPaywallInProgress = false
        if (paywallType.id == activity.callbackCounter) {
            action()
        }
    }
}
