package unnamed

import com.zenbevex.superapp.pro.presentation.activity.MainActivity

/**
 * What the interstitial of MainActivityAdTask runs when it closes: as when no ad was shown, the
 * listener completes with the request installed as FragmentAdTracker.currentState, and then
 * ActivityRunnable kind 1 is posted to the binding root.
 */
class AdShowCallback(
    val activity: MainActivity,
    val state: FragmentAdTracker.AdState,
    val listener: MainActivity.CompletionListener,
) : () -> Unit {
    override fun invoke() {
        val currentState = FragmentAdTracker.currentState
        if (!state.started) {
            state.started = true
        }
        val previousState = currentState.get()
        currentState.set(state)
        try {
            listener.onComplete()
        } finally {
            currentState.set(previousState)
        }
        activity.binding.root.post(ActivityRunnable(activity, 1))
    }
}

/** The activity's posted step by kind, as DispatchRunnable5 runs it (kind 1: the put-off action). */
class ActivityRunnable(activity: MainActivity, kind: Int) : Runnable by DispatchRunnable5(activity, kind)
