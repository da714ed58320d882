/*
 * Builds one log tag, prefixed through WorkManager's Logger, for battery-not-low tracking.
 */
package unnamed


import androidx.work.Logger as WorkLogger
object BatteryNotLowLog {
    @JvmField
    val TAG = WorkLogger.tagWithPrefix("BatteryNotLowTracker")
}
