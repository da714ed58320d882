package unnamed

import android.content.Context
import android.content.pm.ApplicationInfo

/**
 * Reads the apps the user installed (system apps left out) once onboarding is passed, and reports
 * how many there are.
 */
object UserAppsCollector {
    fun collectAndUpdate(context: Context) {
        val apps = context.packageManager.getInstalledApplications(0)
            .filter { it.flags and ApplicationInfo.FLAG_SYSTEM == 0 }
        AnalyticsTracker.instance.logEvent("user_apps_update", mapOf("count" to apps.size))
    }
}
