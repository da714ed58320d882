package unnamed

import androidx.fragment.app.Fragment

/** Keeps the result ad state a result screen was shown with, per fragment (FragmentAdTracker.adStates). */
object FragmentResultStore {
    fun put(fragment: Fragment, payload: Any?) {
        if (payload is FragmentAdTracker.AdHolder) FragmentAdTracker.adStates[fragment] = payload
        else FragmentAdTracker.adStates.remove(fragment)
    }
}
