package unnamed

import androidx.work.Logger

/**
 * Stands in for the R8-renamed WorkManager Logger that the tag holders call (g, its
 * tagWithPrefix, which forwards to the real androidx.work.Logger) and that NetworkRequestFactory
 * reads (e, the logger in use, a logcat logger `a` at WorkManager's default level INFO).
 */
object jy4 {
    private val logger = a(android.util.Log.INFO)

    @JvmStatic
    fun g(tag: String): String = Logger.tagWithPrefix(tag)

    @JvmStatic
    fun e(): Any = logger

    /** The logcat logger; `c` is its minimum logging level. */
    class a(@JvmField val c: Int)
}
