/*
 * Turns a package-removal broadcast into a widget start request, uninstall notifications and a
 * registry record. Registry entries are pairs: the second value is matched against the removed
 * package and the first is shown as the app name. Exceptions go to AnalyticsTracker instead of
 * escaping the receiver.
 */
package com.zenbevex.superapp.pro.utils.notification.triggers.events.uninstall

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zenbevex.superapp.pro.utils.notification.widget.WidgetService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AnalyticsTracker
import unnamed.RemovalRegistry
import unnamed.TriggerEvent
import unnamed.TriggerNotifier

class PackageRemovedReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        try {
            // Request the widget service whenever any package is removed.
            WidgetService.requestStart(context, allowAttemptWhenBlocked = false)

            val replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)
            // A removal that is part of an update stops here, after the widget request but before
            // any notification.
            if (replacing) return

            val dataString = intent.dataString ?: ""
            // For example, package:com.example.app becomes com.example.app, and missing data gives
            // an empty name.
            val pkg = dataString.replace("package:", "")

            RemovalRegistry.ensureLoaded(context)

            // Snapshot the registry entries under its lock.
            val entries = synchronized(RemovalRegistry.lock) {
                // A null list counts as empty. Copying the list lets the matching and the
                // notifications run after the lock is released.
                RemovalRegistry.entries?.toList() ?: emptyList()
            }
            // Each matching entry shows its own notification. With no match, one notification
            // without an app name appears.
            var matched = false
            for (entry in entries.toList()) {
                if (entry.second == pkg) {
                    val appName = entry.first
                    TriggerNotifier.instance.showTriggerNotification(
                        TriggerEvent.UNINSTALL,
                        context,
                        appName = appName
                    )
                    matched = true
                }
            }
            if (!matched) {
                TriggerNotifier.instance.showTriggerNotification(TriggerEvent.UNINSTALL, context)
            }

            // Recording runs on a new IO coroutine, so onReceive does not wait for it. An empty
            // name is never recorded.
            if (pkg.isNotEmpty()) {
                CoroutineScope(Dispatchers.IO).launch {
                    RemovalRegistry.record(context, pkg)
                }
            }
        } catch (e: Exception) {
            AnalyticsTracker.instance.logEvent(
                "pkg_remove_receiver_error",
                mapOf("reason" to e.message.toString())
            )
        }
    }
}
