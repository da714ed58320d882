package unnamed

import com.zenbevex.superapp.pro.presentation.activity.MainActivity

/**
 * One ad network in the waterfall. AdTracker asks each adapter for its cost per format (-1 when
 * nothing is loaded) and shows through the one with the highest cost; the adapter reports load,
 * show, click and close back to the AdTracker it is attached to.
 */
interface AdProvider {
    val name: String

    /** Tokens of the loads this adapter started; AdLoader deactivates them when it moves on. */
    val loadTokens: MutableList<LoadToken>

    fun initialize(activity: MainActivity, enabled: Boolean)

    fun attachTo(tracker: AdTracker)

    /** loadId identifies the AdLoader run that asked for this load. */
    fun load(format: AdFormat, activity: MainActivity, loadId: Long)

    fun isReady(format: AdFormat): Boolean

    fun getCost(format: AdFormat): Int

    fun show(format: AdFormat, activity: MainActivity, extras: Map<String, Any>, callback: () -> Unit)

    fun destroyNativeAd()
}
