package unnamed

import android.app.Activity
import android.app.ActivityManager
import android.content.Context

/**
 * Tells whether the device has the memory to show a fullscreen ad: not in the system's low-memory
 * state. The details go into analytics when it has not.
 */
object AdMemoryChecker {
    fun check(activity: Activity): Map<String, Any> {
        val manager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val info = ActivityManager.MemoryInfo().also { manager.getMemoryInfo(it) }
        return mapOf(
            "is_sufficient" to !info.lowMemory,
            "avail_mem_mb" to info.availMem / (1024 * 1024),
            "threshold_mb" to info.threshold / (1024 * 1024),
        )
    }
}
