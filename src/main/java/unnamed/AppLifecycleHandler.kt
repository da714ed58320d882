package unnamed

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import com.zenbevex.superapp.pro.presentation.app.App
import com.zenbevex.superapp.pro.utils.notification.widget.WidgetService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import java.lang.ref.WeakReference

/**
 * Singleton that receives activity lifecycle and memory callbacks. It does nothing with the app
 * until app is set.
 */
object AppLifecycleHandler : Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
    var app : App? = null
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity is MainActivity ) {
            ActivityTracker.currentActivity = null
        }
    }

    override fun onActivityPaused(activity: Activity) {
        Log.d("AppLifeCycleHandler","pause")
        app?.let {
            Log.i("ApplicationClass", "onAppBackground immidiate isAppActive = false")
            // Cancels any earlier background job so that only one onAppBackground run is pending
            // at a time.
            it.settings?.cancel()
            it.settings = CoroutineScope(Dispatchers.IO).async {
                it.onAppBackground()
            }
            App.appActive.setValue(false)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        Log.d("AppLifeCycleHandler", "resume")
        if (activity is MainActivity) {
            ActivityTracker.currentActivity = WeakReference(activity)
        }
        app?.let {
            Log.i("ApplicationClass", "onAppBackground isAppActive = true")
            // Resuming cancels a background job still in flight, so a quick pause and resume pair
            // aborts the background work.
            it.settings?.cancel()
            // Make sure the analytics instance is created
            AnalyticsTracker.instance
            Log.d("AnalyticsInfo", "onAppForeground")
            App.appActive.setValue(true)
            WidgetService.requestStart(it, false)
        }
        // The ad activity is matched by its class name string rather than by type.
        if (activity.javaClass.name == "com.google.android.libraries.ads.mobile.sdk.common.AdActivity") {
            AdTracker.instance.apply {
                isShowing.setValue(true)
                isPreparedToShow.setValue(true)
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        if (activity is MainActivity) {
            ActivityTracker.currentActivity = WeakReference(activity)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        Log.d("AppLifeCycleHandler","stop ${activity.javaClass.simpleName}")
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
    }

    override fun onLowMemory() {
    }

    override fun onTrimMemory(level: Int) {
    }

    @JvmStatic
    fun maybeShowNotification(
        context: Context,
        source: String?,
    ) {
        val instance = PermissionRepository.requestInProgress
        val key = AdTracker.instance
        Log.d("AppLifeCycleHandler", "checking $instance & ${key.isPreparedToShow.value}")
        if (!PermissionRepository.requestInProgress && !key.isPreparedToShow.value) {
            TriggerNotifier.instance.showTriggerNotification(
                triggerEvent = TriggerEvent.PNC,
                context = context,
                pushName = source,
            )
        }
    }
}
