/*
 * A first-scan flow callback that pushes the tracked ad result screen on completion, but only
 * while its fragment is still attached.
 */
package unnamed

import com.zenbevex.superapp.pro.presentation.activity.MainActivity

class FirstScanListener(@JvmField val fragment: BasePaywallFragment) : MainActivity.ActivityCallback {

    override fun onComplete() {
        if (!fragment.isAdded) return
        val main = fragment.getMainActivity() ?: return

        main.navigator.push(FragmentAdTracker.track(NavigationCommand(AdResult(emptyMap()), true)))
    }
}
