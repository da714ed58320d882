package unnamed

import android.os.Environment
import android.os.StatFs

/** The device's own storage, as the start screen shows it: how full it is and what is free. */
object MemoryUtils {
    private fun stats() = StatFs(Environment.getDataDirectory().path)

    /** Used storage as a whole percent of the total. */
    fun usageLevel(): Int {
        val stats = stats()
        val total = stats.totalBytes
        if (total <= 0L) return 0
        return ((total - stats.availableBytes) * 100 / total).toInt()
    }

    /** Free storage in bytes. */
    fun memoryBytes(): Long = stats().availableBytes
}
