package unnamed

import android.content.Context

/** Per-install launch facts that the trigger notifications check. */
object LaunchPrefs {
    private const val PREFS_NAME = "launch_prefs"
    private const val KEY_FIRST_LAUNCH_TIME = "first_launch_time"
    private const val KEY_PNC_SENT = "pnc_sent"

    /** The time of the first launch; the first call stores the current time. */
    fun firstLaunchTime(context: Context): Long {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        if (!prefs.contains(KEY_FIRST_LAUNCH_TIME)) {
            prefs.edit().putLong(KEY_FIRST_LAUNCH_TIME, System.currentTimeMillis()).apply()
        }
        return prefs.getLong(KEY_FIRST_LAUNCH_TIME, System.currentTimeMillis())
    }

    /** True once per install: the PNC reminder is sent a single time, and this call marks it sent. */
    fun isPncAllowed(context: Context): Boolean {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        if (prefs.getBoolean(KEY_PNC_SENT, false)) return false
        prefs.edit().putBoolean(KEY_PNC_SENT, true).apply()
        return true
    }
}
