package unnamed

import android.content.Context
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** Tells the app's app lists that an app was uninstalled from one of its screens. */
object AppsRepository {
    private val removedPackages = MutableSharedFlow<String>(extraBufferCapacity = 16)
    val removed: SharedFlow<String> = removedPackages

    fun onAppRemoved(context: Context, packageName: String) {
        AnalyticsTracker.instance.logEvent("app_removed", mapOf("package" to packageName, "from" to context.packageName))
        removedPackages.tryEmit(packageName)
    }
}
