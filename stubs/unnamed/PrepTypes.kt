// Stand-ins (helper prep) for what CallbackDispatcher's cases call and no served library gives:
// a view-visibility watcher of an ad SDK with its pending job, and the R8-renamed string padding of
// the Kotlin standard library.
package unnamed

/** Stands in for a job that a visibility watcher starts once its view shows. */
fun interface PendingJob {
    fun start()
}

/** Stands in for an SDK's watcher of a view's visibility: the job it starts, what is pending, whether it stopped. */
class VisibilityWatcher {
    @JvmField
    var pendingCount: Int = 0

    @JvmField
    var stopped: Boolean = false

    @JvmField
    var job: PendingJob? = null

    companion object {
        @JvmField
        val MODE: Int = 0
    }
}

/** Stands in for the standard library's padStart, renamed by R8: pads with zeros to length. */
object StringPadding {
    @JvmStatic
    fun padStart(length: Int, value: String): String = value.padStart(length, '0')
}
