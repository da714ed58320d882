package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The jobs a cleaner's view model runs in its scope. generation and state identify the run a job
 * belongs to, so a job that finishes after its run was replaced or stopped leaves the screen alone.
 */
class RetainedScanOperation(private val scope: CoroutineScope) {
    var generation = 0

    /** The action of the run in progress (R.raw.cleaner_action_delete for a delete), 0 before any. */
    @JvmField
    var actionId = 0
    var state = ScanOperationState()
    val tasks = Tasks()
    val progress = Progress()

    /** The progress last sent to the screen (CleanerState), against the progress bar's max (ActionInvoker2 kind 2). */
    @JvmField
    var processedCount = 0L

    /** The run's elapsed time, for a progress run started again after the views came back (LoadingStarter). */
    @JvmField
    var elapsedMillis = 0L

    /** The run is paused: a progress run started now is paused at once (LoadingStarter). */
    @JvmField
    var paused = false

    /** The id (start time) of the operation whose batches count towards the screen's figures, 0 when none (ResultFilterAction). */
    @JvmField
    var activeId = 0L

    /** The operation with this id has applied its batch: it is no longer the active one. */
    fun complete(id: Long) {
        if (activeId == id) activeId = 0L
    }

    /** Stops the running jobs; their run ends as failed (CleanerState). */
    fun cancel() = tasks.cancelAll()

    /** Gives the next run a fresh state (FragmentActionInvoker kind 0, before the big-files screen redraws). */
    fun reset() {
        state = ScanOperationState()
    }

    /** The progress of each run whose work ended, for the screen to redraw on. */
    class Progress {
        val values = MutableSharedFlow<Long>(extraBufferCapacity = 16)
    }

    fun launch(scanJob: Boolean, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch(block = block).also { tasks.add(it) }

    class Tasks {
        private val jobs = ArrayList<Job>()

        fun add(job: Job) = synchronized(jobs) { jobs.add(job) }

        fun cancelAll() = synchronized(jobs) {
            jobs.forEach { it.cancel() }
            jobs.clear()
        }

        fun anyActive() = synchronized(jobs) { jobs.any { it.isActive } }
    }

    class ScanOperationState {
        private var stopped = false
        private var released = false

        fun isStopped(): Boolean = stopped
        fun isReleased(): Boolean = released

        /** Hands the items to block one after another until the run is stopped. */
        suspend fun <T> processItems(items: List<T>, mode: RootTraversalMode, options: ProcessingOptions, block: suspend (T) -> Unit) {
            for (item in items) {
                if (stopped) return
                block(item)
            }
        }
    }

    /** A job launched here still runs. */
    val isActive: Boolean
        get() = tasks.anyActive()

    /** PROGRESS while a job launched here still runs (MainActivityAction kind 0), IDLE otherwise. */
    val status: CleanerState.CleanerStatus
        get() = if (isActive) CleanerState.CleanerStatus.PROGRESS else CleanerState.CleanerStatus.IDLE
}
