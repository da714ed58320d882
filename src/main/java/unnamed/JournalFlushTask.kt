/*
 * Maintains a DiskCache as an OkHttp task: while holding the cache's lock it trims the cache, then
 * rebuilds the journal if one is required. IOExceptions are not rethrown; each sets a failure flag
 * on the cache instead.
 */
package unnamed

import java.io.IOException
import okhttp3.internal.concurrent.Task

class JournalFlushTask(private val cache: DiskCache, name: String) : Task(name) {
    override fun runOnce(): Long {
        synchronized(cache) {
            if (!cache.initialized || cache.closed) {
                // In OkHttp's task runner, -1 means do not reschedule, so an uninitialized or
                // closed cache is simply skipped.
                return -1L
            } else {
                try {
                    cache.trimToSize()
                } catch (t: IOException) {
                    cache.mostRecentTrimFailed = true
                }
                // A failed trim does not stop the rebuild check below.
                try {
                    if (cache.journalRebuildRequired()) {
                        cache.rebuildJournal()
                        // Reached only when rebuildJournal did not throw.
                        cache.redundantOpCount = 0
                    }
                } catch (e: IOException) {
                    cache.mostRecentRebuildFailed = true
                    val writer = cache.journalWriter
                    if (writer != null) {
                        closeQuietly(writer)
                    }
                    cache.journalWriter = BufferingSink(DiscardSink())
                }
                return -1L
            }
        }
    }
}
