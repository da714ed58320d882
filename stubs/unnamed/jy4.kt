package unnamed

import androidx.work.Logger

/**
 * Stands in for the R8-renamed WorkManager Logger that the tag holders call (only g, its
 * tagWithPrefix); it forwards to the real androidx.work.Logger.
 */
object jy4 {
    @JvmStatic
    fun g(tag: String): String = Logger.tagWithPrefix(tag)
}
