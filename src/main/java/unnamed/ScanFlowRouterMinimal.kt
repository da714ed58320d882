package unnamed

import com.zenbevex.superapp.pro.presentation.activity.MainActivity

/**
 * Minimal form of ScanFlowRouter (unnamed/ScanFlowRouter.kt, still left out) for the junk screen's
 * "Next": back to the main screen, the full router's last route. The full router replaces this file
 * when it comes in.
 */
class ScanFlowRouter(
    @JvmField val screenStep: ScreenType,
    @JvmField val activity: MainActivity?,
    @JvmField val tipsFragment: BaseFragment2?,
) {
    fun navigateNext() {
        val m = activity ?: return
        AnalyticsTracker.instance.logEvent("${screenStep.name.lowercase()}_btn_next")
        m.navigator.replace(NavigationCommand(MainDestination(emptyMap()), true))
    }
}
