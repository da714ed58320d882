package unnamed

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Receives the splash's remote-config fetch, bound to the activity so that it is dropped when the
 * activity stops, and reports whether fetched values were activated.
 */
class RemoteConfigListener(
    private val remoteConfig: FirebaseRemoteConfig,
    private val fragment: SplashFragment,
) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        if (!fragment.isAdded) return
        AnalyticsTracker.instance.logEvent(
            "splash_remote_config",
            mapOf("success" to task.isSuccessful, "activated" to (task.isSuccessful && task.result == true))
        )
    }
}
