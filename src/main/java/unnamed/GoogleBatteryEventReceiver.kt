/*
 * Turns two battery broadcasts into one notifier call on the IO dispatcher. The broadcast's
 * pending result and a throwaway scope are released together once that call ends or fails.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Receives battery events — power connected or battery going low — and shows the
 * matching trigger notification from a coroutine kept alive with goAsync().
 */
class GoogleBatteryEventReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Other actions return before goAsync, so no pending result is ever opened for them.
        val triggerType = when (intent.action) {
            Intent.ACTION_BATTERY_LOW      -> TriggerEvent.LOW_BATTERY
            Intent.ACTION_POWER_CONNECTED  -> TriggerEvent.CHARGING
            else                           -> return
        }
        // The coroutine runs after onReceive returns, so it captures the application context
        // rather than the receiver's.
        val appContext = context.applicationContext
        val pending    = goAsync()
        val scope      = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        scope.launch {
            try {
                // Failures are caught and logged by exception class name only, never rethrown.
                runCatching {
                    TriggerNotifier.instance.showTriggerNotification(triggerType, appContext)
                }.onFailure { e ->
                    AnalyticsTracker.instance
                    Log.d("AnalyticsInfo", "Battery notification failed: ${e.javaClass.simpleName}")
                }
            } finally {
                // This sits in finally so the broadcast completes even when the notifier throws.
                // The per-broadcast scope is cancelled afterwards.
                pending.finish()
                scope.cancel(null)
            }
        }
    }
}
