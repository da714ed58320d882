package com.zenbevex.superapp.pro.presentation.fragments.dangerApps

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import unnamed.CleanerState
import unnamed.CleanerState.CleanerStatus

/**
 * The dangerous-apps screen's run state, kept in its view model so it outlives the view. A run
 * (search or delete) has work and a progress of `total` ms that the screen's timer counts; when
 * both are done it is READY, complete() hands it to the screen once (AD, while the result ad is
 * up) and showResult() makes it RESULT.
 */
class DangerScanState(private val scope: CoroutineScope) {
    val total = 25000L
    var status = CleanerStatus.IDLE
        private set
    var animationRes = 0
    var stopped = false
    var progressFinished = false
    var hasError = false
    var hasResult = false
    var generation = 0L
    private var workDone = false
    private var resultTaken = false

    /** Milliseconds of progress; the screen redraws on each value. */
    val progressFlow = MutableStateFlow(0L)
    val progress: Long
        get() = progressFlow.value

    /** How far the search has checked, in the progress bar's units (ms of progress). */
    val checkedCount: Long
        get() = progress

    val runner = Runner()
    /** The activities showing this run, for the result ad. */
    val observers = CleanerState.Listeners()

    fun start(animRes: Int) {
        animationRes = animRes
        stopped = false
        progressFinished = false
        workDone = false
        hasError = false
        hasResult = false
        resultTaken = false
        progressFlow.value = 0L
        runner.tracker.reset()
        status = CleanerStatus.PROGRESS
        runner.tracker.dispatch { it.onStart() }
    }

    /** Runs the work; a failure marks the run as errored, which the result screen shows. */
    fun launch(work: suspend () -> Unit) {
        val started = generation
        scope.launch {
            try {
                work()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                hasError = true
            }
            if (started == generation && status == CleanerStatus.PROGRESS) {
                workDone = true
                checkReady()
            }
        }
    }

    fun setProgress(ms: Long) {
        progressFlow.value = ms.coerceAtMost(total)
        runner.tracker.dispatch { it.onProgress() }
    }

    fun finishProgress() {
        progressFinished = true
        progressFlow.value = total
        checkReady()
    }

    private fun checkReady() {
        if (status == CleanerStatus.PROGRESS && workDone && progressFinished) {
            status = CleanerStatus.READY
            runner.tracker.dispatch { it.onEnd() }
        }
    }

    /** Hands the READY run to the screen once (take); null when there is none. */
    fun complete(take: Boolean): Unit? {
        if (status != CleanerStatus.READY || resultTaken) return null
        if (take) {
            resultTaken = true
            status = CleanerStatus.AD
        }
        return Unit
    }

    /** The result is on screen: the run is over. */
    fun showResult() {
        status = CleanerStatus.RESULT
        hasResult = true
    }

    fun onItemProcessed() {
        runner.tracker.dispatch { it.onItem() }
    }

    fun stop(stopped: Boolean) {
        this.stopped = stopped
        runner.paused = stopped
        runner.tracker.dispatch { if (stopped) it.onPause() else it.onResume() }
    }

    /** Clears the stop the stop dialog put on the run. */
    fun setRunning(stopped: Boolean) {
        stop(stopped)
    }

    /** Back to IDLE; keepProgress leaves the progress count as it is. */
    fun reset(keepProgress: Boolean = false) {
        status = CleanerStatus.IDLE
        stopped = false
        progressFinished = false
        workDone = false
        resultTaken = false
        runner.paused = false
        if (!keepProgress) progressFlow.value = 0L
    }

    class Runner {
        var paused = false
        val tracker = Tracker()

        fun isPaused(): Boolean = paused
    }

    /** What a run is doing now (the app being handled, how many are done) and who listens. */
    class Tracker {
        var currentItem: String? = null
        var processedCount = 0
        private val observers = LinkedHashMap<String, Callbacks>()

        class Callbacks(
            val onStart: () -> Unit,
            val onProgress: () -> Unit,
            val onItem: () -> Unit,
            val onPause: () -> Unit,
            val onResume: () -> Unit,
            val onEnd: () -> Unit,
        )

        fun reset() {
            currentItem = null
            processedCount = 0
        }

        /** One listener per tag, dropped with the owner's view. */
        fun observe(
            owner: LifecycleOwner, tag: String, onStart: () -> Unit, onProgress: () -> Unit, onItem: () -> Unit,
            onPause: () -> Unit, onResume: () -> Unit, onEnd: () -> Unit,
        ) {
            val callbacks = Callbacks(onStart, onProgress, onItem, onPause, onResume, onEnd)
            observers[tag] = callbacks
            owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY && observers[tag] === callbacks) observers.remove(tag)
            })
        }

        fun dispatch(call: (Callbacks) -> Unit) {
            observers.values.toList().forEach(call)
        }
    }
}
