package unnamed

import android.content.Context

/**
 * The free tier's daily compression counters in INTERNAL_PREFERENCES: each resets a day after its
 * last reset and is capped at [DAILY_FREE].
 */
object CompressionLimits {
    const val DAILY_FREE = 10
    const val IMAGE_KEY = "DAILY_IMAGE_COMPRESSION_LIMIT_KEY"
    const val VIDEO_KEY = "DAILY_VIDEO_COMPRESSION_LIMIT_KEY"

    fun usedToday(context: Context, key: String): Int {
        val prefs = context.getSharedPreferences("INTERNAL_PREFERENCES", 0)
        val time = prefs.getLong("TIME_TO_RELOAD_$key", 0L)
        if (System.currentTimeMillis() - time > 1000 * 60 * 60 * 24) {
            prefs.edit().putLong("TIME_TO_RELOAD_$key", System.currentTimeMillis()).putInt(key, 0).apply()
        }
        val used = prefs.getInt(key, 0)
        return if (used <= DAILY_FREE) used else DAILY_FREE
    }

    fun store(context: Context, key: String, count: Int) {
        context.getSharedPreferences("INTERNAL_PREFERENCES", 0).edit().putInt(key, count).apply()
    }
}
