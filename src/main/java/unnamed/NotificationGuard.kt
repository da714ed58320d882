package unnamed

import android.content.SharedPreferences
import android.util.Log

/**
 * The limits of the trigger notifications. TriggerNotifier reloads these fields from sp
 * ("NotificationGuardPrefs") on every call, under a lock on the shared instance, and save writes
 * them back under the same keys.
 */
class NotificationGuard {
    lateinit var sp: SharedPreferences
    var lastNotificationTime = 0L
    var lastChargingNotificationTime = 0L
    var lastLowBatteryNotificationTime = 0L
    var lastWifiSecurityNotificationTime = 0L
    var notificationCountTodayInstall = 0
    var notificationCountTodayUninstall = 0
    var notificationCountTodayPUBA = 0
    var lastCycleActivationTime = 0L
    var lastSendPushType = ""

    fun save() {
        sp.edit()
            .putLong("lastNotificationTime", lastNotificationTime)
            .putLong("lastChargingNotificationTime", lastChargingNotificationTime)
            .putLong("lastLowBatteryNotificationTime", lastLowBatteryNotificationTime)
            .putLong("lastWifiSecurityNotificationTime", lastWifiSecurityNotificationTime)
            .putInt("notificationCountTodayInstall", notificationCountTodayInstall)
            .putInt("notificationCountTodayUninstall", notificationCountTodayUninstall)
            .putInt("notificationCountTodayPUBA", notificationCountTodayPUBA)
            .putLong("lastCycleActivationTime", lastCycleActivationTime)
            .putString("lastSendPushType", lastSendPushType)
            .apply()
    }

    /** The shared guard: NotificationGuard.instance. allow and reject log the decision. */
    companion object : LazyInstance<NotificationGuard>({ NotificationGuard() }) {
        fun allow(push: PushPayload) {
            Log.d("NotificationGuard", "allow ${push.name}")
        }

        fun reject(push: PushPayload, reason: String) {
            Log.d("NotificationGuard", "reject ${push.name}: $reason")
        }
    }
}
