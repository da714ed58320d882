/*
 * Exposes one shared LifecycleOwner, the companion's instance, whose registry follows how many
 * activities are resumed. activityResumed bumps resumedCount. Only when the count reaches one does
 * it either dispatch ON_RESUME on the first launch or cancel a pending delayedPause on handler.
 */
package unnamed

import android.app.Activity
import android.os.Handler
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

class AppLifecycleOwner : LifecycleOwner {
    var resumedCount = 0
    var startedCount = 0
    var handler: Handler? = null
    var firstLaunch = true
    var paused = true
    val registry = LifecycleRegistry(this)
    val delayedPause = DispatchPauseRunnable(this)
    val activityCallbacks = object {}

    // Dispatches ON_RESUME once for the first resumed activity, otherwise cancels a pending pause
    fun activityResumed() {
        // Pre-increment means only the step from zero to one resumed activity acts. A second
        // activity raises the count to two and does nothing.
        if (++resumedCount == 1) {
            if (firstLaunch) {
                registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                firstLaunch = false
            } else {
                // Here handler must already be set, or the non-null assertion throws.
                handler!!.removeCallbacks(delayedPause)
            }
        }
    }

    override fun getLifecycle(): Lifecycle {
        return registry
    }

    object LifecycleRegistrar {
        @JvmStatic
        fun registerCallbacks(activity: Activity, callback: ActivityEventTracker.Callbacks) {
            activity.registerActivityLifecycleCallbacks(callback)
        }
    }

    companion object {
        @JvmField
        val instance = AppLifecycleOwner()
    }
}
