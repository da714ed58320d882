package unnamed

import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import java.lang.ref.WeakReference
import kotlinx.coroutines.CancellationException

/**
 * A cleaner's run (search or delete), kept by its view model across views: IDLE until tryStart,
 * PROGRESS while the work and the maxProgress ms progress run, READY once both are done (the
 * result interstitial comes next), RESULT when it is closed. AD is the finished screen while an
 * interstitial is up. Progress counts the ms the run was not paused.
 */
class CleanerState(private val operation: RetainedScanOperation, val maxProgress: Long = 25000L) {
    enum class CleanerStatus { IDLE, PROGRESS, READY, AD, RESULT }

    var animationRes = 0
        private set
    var hasError = false
    var resultHandled = false
    var timestamp = 0L
        private set
    var paused = false
        private set
    var resultAdConfig = FragmentAdTracker.AdHolder()
        private set
    val listeners = Listeners()
    val adSession = AdSession()
    /** The ad request whose completion the result runs under, when there is one. */
    var trackerSession: FragmentAdTracker.AdState? = null

    private var current = CleanerStatus.IDLE
    private var startedAt = 0L
    private var pausedAt = 0L
    private var pausedTotal = 0L
    private var workDone = false
    private var skipProgress = false
    private var durationTaken = false

    /** The failure's class name of the current run's work (WorkOperation), null while none. */
    var errorName: String? = null

    /** The current run's work is done (as startScan's end sets it). */
    var finished: Boolean
        get() = workDone
        set(value) {
            workDone = value
        }

    /** The current run's work has ended: the screen redraws its progress and the ad session hears the end, as after startScan. */
    fun onFinished() {
        operation.processedCount = progress
        operation.progress.values.tryEmit(progress)
        adSession.binder.dispatch { it.onEnd() }
    }

    /** When the current run started; a run's task compares it to know it is still the current run. */
    val startTime: Long
        get() = startedAt

    val running: Boolean
        get() = current == CleanerStatus.PROGRESS

    /** The run's work is done. */
    val progressFinished: Boolean
        get() = workDone

    /** The run's progress has reached maxProgress. */
    val animationFinished: Boolean
        get() = progress >= maxProgress

    /** Setting it (the screen's progress run's tick) moves the paused total so that progress reads that value. */
    var progress: Long
        get() {
            if (current == CleanerStatus.IDLE) return 0L
            val now = if (paused) pausedAt else SystemClock.uptimeMillis()
            return (now - startedAt - pausedTotal).coerceIn(0L, maxProgress)
        }
        set(value) {
            if (current == CleanerStatus.IDLE) return
            val now = if (paused) pausedAt else SystemClock.uptimeMillis()
            pausedTotal = now - startedAt - value
        }

    /** The last progress the screen reported, out of maxProgress. */
    val tracker = ProgressReporter()

    /** The run's work is still going. */
    val isCleaning: Boolean
        get() = running && !workDone

    val status: CleanerStatus
        get() {
            if (current == CleanerStatus.PROGRESS && workDone && (skipProgress || progress >= maxProgress)) {
                current = CleanerStatus.READY
            }
            return current
        }

    /** Starts a run drawn with animRes, from IDLE or RESULT only. */
    fun tryStart(animRes: Int): Boolean {
        if (status != CleanerStatus.IDLE && status != CleanerStatus.RESULT) return false
        current = CleanerStatus.PROGRESS
        animationRes = animRes
        hasError = false
        errorName = null
        resultHandled = false
        workDone = false
        skipProgress = false
        durationTaken = false
        paused = false
        pausedTotal = 0L
        startedAt = SystemClock.uptimeMillis()
        resultAdConfig = FragmentAdTracker.AdHolder()
        operation.generation++
        return true
    }

    /**
     * Runs the started run's work in the view model's scope; a failure or a cancel ends the run
     * with an error result. With skipProgress the result comes as soon as the work is done.
     */
    fun startScan(skipProgress: Boolean, work: suspend () -> Unit) {
        this.skipProgress = skipProgress
        val generation = operation.generation
        operation.launch(scanJob = true) {
            var failed = true
            try {
                work()
                failed = false
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // failed stays true: the run ends with its error result.
            } finally {
                if (generation == operation.generation) {
                    hasError = failed
                    workDone = true
                    operation.processedCount = progress
                    operation.progress.values.tryEmit(progress)
                    adSession.binder.dispatch { it.onEnd() }
                }
            }
        }
    }

    fun updatePaused(paused: Boolean) {
        if (this.paused == paused) return
        val now = SystemClock.uptimeMillis()
        if (paused) pausedAt = now else pausedTotal += now - pausedAt
        this.paused = paused
        adSession.binder.dispatch { if (paused) it.onPause() else it.onResume() }
    }

    /** The run's length for the result interstitial, handed out once per run (consume = true). */
    fun takeDuration(consume: Boolean): Long? {
        if (status != CleanerStatus.READY || durationTaken) return null
        if (consume) durationTaken = true
        return progress
    }

    /** One more item of the run's work is done. */
    fun onItemDone() {
        adSession.binder.dispatch { it.onItem() }
    }

    fun onResultAdClosed(duration: Long) {
        if (current != CleanerStatus.READY) return
        current = CleanerStatus.RESULT
        timestamp = startedAt + duration
        adSession.binder.dispatch { it.onProgress() }
    }

    /** The screens (activity, token) showing this run; an action for an absent screen waits for its return. */
    class Listeners {
        private val entries = LinkedHashMap<Any, WeakReference<MainActivity>>()
        private var pending: (() -> Unit)? = null

        fun register(activity: MainActivity, token: Any) {
            entries[token] = WeakReference(activity)
            pending?.let {
                pending = null
                it()
            }
        }

        fun unregister(token: Any) {
            entries.remove(token)
        }

        fun deliver(activity: MainActivity, action: () -> Unit) {
            if (entries.values.any { it.get() === activity }) action() else pending = action
        }
    }

    /** The screen's callbacks for the run's steps, bound to its view's lifecycle. */
    class AdSession {
        val binder = Binder()

        fun release() = binder.clear()

        /** The screen is back in front: it redraws with the run's current step. */
        fun resume() = binder.dispatch { it.onResume() }

        class Callbacks(
            val onStart: () -> Unit,
            val onPause: () -> Unit,
            val onResume: () -> Unit,
            val onProgress: () -> Unit,
            val onItem: () -> Unit,
            val onEnd: () -> Unit,
        )

        class Binder {
            private var callbacks: Callbacks? = null
            var tag: String? = null
                private set

            fun bind(
                owner: LifecycleOwner,
                tag: String,
                onStart: () -> Unit,
                onPause: () -> Unit,
                onResume: () -> Unit,
                onProgress: () -> Unit,
                onItem: () -> Unit,
                onEnd: () -> Unit,
            ) {
                val bound = Callbacks(onStart, onPause, onResume, onProgress, onItem, onEnd)
                callbacks = bound
                this.tag = tag
                owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY && callbacks === bound) clear()
                })
                bound.onStart()
            }

            fun clear() {
                callbacks = null
                tag = null
            }

            fun dispatch(call: (Callbacks) -> Unit) {
                callbacks?.let(call)
            }
        }
    }

    /** Per tag, what a screen runs when a scan starts, and when it becomes each status. */
    class ScanCallbacks {
        private val observers = HashMap<String, List<() -> Unit>>()

        fun observe(
            owner: LifecycleOwner, tag: String, onStart: () -> Unit, onIdle: () -> Unit, onProgress: () -> Unit,
            onReady: () -> Unit, onAd: () -> Unit, onResult: () -> Unit,
        ) {
            val bound = listOf(onIdle, onProgress, onReady, onAd, onResult)
            observers[tag] = bound
            owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY && observers[tag] === bound) observers.remove(tag)
            })
            onStart()
        }

        fun dispatch(status: CleanerStatus) {
            observers.values.toList().forEach { it[status.ordinal]() }
        }
    }

    /** A run is under way: started and not yet done. */
    val isProcessing: Boolean
        get() = status == CleanerStatus.PROGRESS

    /** The run this state belongs to (the view model's generation), for a task that checks it is still current. */
    val generation: Long
        get() = operation.generation.toLong()

    /** The ad request whose result the run shows, once its ad is done. */
    var adResult: FragmentAdTracker.AdState? = null

    fun setStatus(status: CleanerStatus) {
        current = status
    }

    /** The run has shown its result: its length is kept and the screens are told. */
    fun finishOperation() {
        timestamp = startedAt + progress
        adSession.binder.dispatch { it.onProgress() }
    }

    /** Sets (true) or clears the pause that the stop panel put on the run, as updatePaused. */
    fun setRunning(paused: Boolean) = updatePaused(paused)

    /** Stops the run's work; the run goes back to IDLE and its late end is ignored. */
    fun cancel() {
        operation.cancel()
        operation.generation++
        current = CleanerStatus.IDLE
    }

    /** A disabled state drops its screen's step callbacks: the screen is leaving (the trash's Continue). */
    var enabled = true
        set(value) {
            field = value
            if (!value) adSession.release()
        }
}
