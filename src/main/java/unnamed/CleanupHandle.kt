package unnamed

import androidx.fragment.app.Fragment

/** What a screen holds in the ad trackers; release drops it when the screen's view goes. */
class CleanupHandle(private val fragment: Fragment) {
    fun release() {
        FragmentAdTracker.adStates.remove(fragment)
        FragmentAdTracker.adHolders.remove(fragment)
    }
}
