package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Quick scan's run state (its view model names it VideoInfo; its status is CleanerState's): a scan that a view model runs in its own scope, so it outlives the screen's view. It counts
 * `current` up to `total` milliseconds of progress (held while paused) and runs the scan's work
 * beside it; once both are done the result is READY. Taking the result (elapsedTime(true)) hands it
 * to the screen once; when the screen has shown it, `completed` moves the scan to RESULT.
 */
class VideoInfo(private val scope: CoroutineScope, val total: Long = 10_000L) {

    var status = CleanerState.CleanerStatus.IDLE
        private set

    /** Milliseconds of progress so far; a new view's animation starts from here. */
    var current = 0L
    var paused = false
        private set
    var progressFinished = false
    var animationFinished = false
    var showErrorScreen = false
    var errorHandled = false
    var trackerSession: FragmentAdTracker.AdState? = null
    private var resultTaken = false
    private var job: Job? = null

    /** The screens that show this scan now, by the token each registered with. */
    val notifier = CleanerState.Listeners()
    val callbacks = Callbacks()
    val progressTracker = ProgressTracker()

    /** Set once the screen has shown the result: the scan is over. */
    var completed = false
        set(value) {
            field = value
            if (value && status == CleanerState.CleanerStatus.READY) setStatus(CleanerState.CleanerStatus.RESULT)
        }

    fun setPaused(paused: Boolean) {
        this.paused = paused
    }

    fun resetProgress(progress: Int) {
        current = progress.toLong()
        progressFinished = false
        animationFinished = false
        showErrorScreen = false
        errorHandled = false
        resultTaken = false
        completed = false
    }

    /** The finished scan's elapsed time, handed out once (take) while the result is READY. */
    fun elapsedTime(take: Boolean): Long? {
        if (status != CleanerState.CleanerStatus.READY || resultTaken) return null
        if (take) resultTaken = true
        return current
    }

    fun launchScan(isResume: Boolean, work: suspend () -> Unit) {
        setStatus(CleanerState.CleanerStatus.PROGRESS)
        job = scope.launch {
            val clock = launch {
                while (current < total) {
                    delay(100L)
                    if (!paused) current = (current + 100L).coerceAtMost(total)
                    progressTracker.state.value = current
                }
                animationFinished = true
            }
            try {
                work()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                showErrorScreen = true
            }
            progressFinished = true
            clock.join()
            setStatus(if (showErrorScreen) CleanerState.CleanerStatus.RESULT else CleanerState.CleanerStatus.READY)
        }
    }

    /** Stops the scan; the screen is leaving, so nothing is told (a screen told IDLE would start anew). */
    fun cancel() {
        job?.cancel()
        job = null
        status = CleanerState.CleanerStatus.IDLE
    }

    private fun setStatus(status: CleanerState.CleanerStatus) {
        this.status = status
        callbacks.scan.dispatch(status)
    }

    class ProgressTracker {
        val state = MutableStateFlow(0L)
    }

    class Callbacks {
        val scan = ScanCallbacks()
    }

    /** Per tag, what a screen runs when the scan starts, and when it becomes each status. */
    class ScanCallbacks {
        private val observers = HashMap<String, List<() -> Unit>>()

        fun observe(
            owner: LifecycleOwner, tag: String, onStart: () -> Unit, onIdle: () -> Unit, onProgress: () -> Unit,
            onReady: () -> Unit, onAd: () -> Unit, onResult: () -> Unit,
        ) {
            observers[tag] = listOf(onIdle, onProgress, onReady, onAd, onResult)
            owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) observers.remove(tag)
            })
            onStart()
        }

        fun dispatch(status: CleanerState.CleanerStatus) {
            observers.values.toList().forEach { it[status.ordinal]() }
        }
    }
}
