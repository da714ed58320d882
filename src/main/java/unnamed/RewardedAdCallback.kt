package unnamed

import com.zenbevex.superapp.pro.presentation.activity.MainActivity

/** What a rewarded ad runs when it closes: the result goes to the action that asked for it. */
class RewardedAdCallback(val activity: MainActivity, val adCallback: AdResultAction) : () -> Unit {
    override fun invoke() {
        adCallback.invoke()
    }
}

/** Runs when no rewarded ad could be shown. */
fun interface AdFallbackAction {
    fun invoke()
}

/** Gets a rewarded ad's result once it closes. */
fun interface AdResultAction {
    fun invoke()
}
