/*
 * Reacts to package added and changed broadcasts. It requests a widget start, then uses goAsync so
 * a coroutine on a shared IO scope can wait one second before reading the package label. The label
 * is recorded in RemovalRegistry. An install trigger notification is shown only for fresh installs
 * of other, non-excluded packages.
 */
package com.zenbevex.superapp.pro.utils.notification.triggers.events.install

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.zenbevex.superapp.pro.utils.notification.widget.WidgetService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AnalyticsTracker
import unnamed.RemovalRegistry
import unnamed.TriggerEvent
import unnamed.TriggerNotifier

class PackageInstalledReceiver : BroadcastReceiver() {
    /**
     * These are matched as case-insensitive prefixes of the whole package name. "google.x" is
     * excluded, but "com.google.x" is not.
     */
    private val excludedPackagePrefixes = listOf("google")

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        if (action != Intent.ACTION_PACKAGE_ADDED && action != Intent.ACTION_PACKAGE_CHANGED)
            return

        // Only "package:" URIs with a non-blank package name go further.
        val packageName = intent.data?.takeIf { it.scheme == "package" }
            ?.schemeSpecificPart
            ?.takeIf { !it.isNullOrBlank() }
            ?: return

        // An app update also sends ACTION_PACKAGE_ADDED, but with EXTRA_REPLACING set to true, so
        // it is not counted as a new install.
        val isNewInstall = action == Intent.ACTION_PACKAGE_ADDED &&
            !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)
        val appContext = context.applicationContext

        // A failure is logged by exception class only, so install handling below still runs.
        runCatching { WidgetService.requestStart(appContext, allowAttemptWhenBlocked = false) }
            .onFailure { error ->
                AnalyticsTracker.instance
                Log.d("AnalyticsInfo", "Install widget recovery failed: ${error::class.java.simpleName}")
            }

        // The finally block calls finish on every path, including a failed delay or report.
        val pendingResult = goAsync()
        installScope.launch {
            try {
                delay(1_000)
                reportInstalledPackage(appContext, packageName, isNewInstall)
            } catch (error: Exception) {
                AnalyticsTracker.instance
                Log.d("AnalyticsInfo", "Install notification failed: ${error::class.java.simpleName}")
            } finally {
                pendingResult.finish()
            }
        }
    }

    private fun reportInstalledPackage(context: Context, packageName: String, isNewInstall: Boolean) {
        var appName: String? = null
        // If the lookup throws, appName stays null and the registry is skipped. The notification
        // below may still be shown with a null name.
        try {
            appName = context.packageManager.getApplicationLabel(
                context.packageManager.getApplicationInfo(packageName, 0)
            ).toString()
            RemovalRegistry.markRecentlyInstalled(context, appName, packageName)
        } catch (error: Exception) {
            AnalyticsTracker.instance
            Log.d("AnalyticsInfo", error.message.toString())
        }

        // Updates and changes still reach the registry above, but they return here without a
        // notification.
        if (!isNewInstall || packageName == context.packageName ||
            excludedPackagePrefixes.any { packageName.startsWith(it, ignoreCase = true) }
        )
            return
        TriggerNotifier.instance.showTriggerNotification(TriggerEvent.INSTALL, context, appName)
    }

    private companion object {
        /**
         * The scope lives in the companion so it outlives each receiver instance. SupervisorJob
         * stops one failed job from cancelling later ones.
         */
        val installScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }
}
