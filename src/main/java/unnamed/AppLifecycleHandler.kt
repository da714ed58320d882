package unnamed

import android.content.Context
import android.util.Log

object AppLifecycleHandler {
    @JvmStatic
    fun maybeShowNotification(
        context: Context,
        source: String?,
    ) {
        val instance = PermissionRepository.requestInProgress
        val key = AdTracker.instance
        Log.d("AppLifeCycleHandler", "checking $instance & ${key.get().isPreparedToShow.value}")
        if (!PermissionRepository.requestInProgress && !key.get().isPreparedToShow.value) {
            TriggerNotifier.InstanceHolder.get().showTriggerNotification(
                triggerEvent = TriggerEvent.PNC,
                context = context,
                source = source,
            )
        }
    }
}
