package unnamed

import androidx.fragment.app.Fragment

/** Runs an action on the main thread once the fragment's view is laid out; without a view, never. */
object ScheduleAddRunnable {
    @JvmStatic
    fun post(fragment: Fragment, action: () -> Unit) {
        fragment.view?.post { action() }
    }
}
