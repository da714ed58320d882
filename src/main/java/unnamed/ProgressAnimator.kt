package unnamed

import android.os.SystemClock
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Counts elapsed milliseconds from initialElapsedMs up to totalDurationMs on the main thread, in
 * the owner's lifecycleScope, so it stops when the owner is destroyed. Each tick passes the
 * elapsed time to onProgress; onFinish runs once, when the total is reached or on finish().
 * pause() keeps the elapsed time and resume() continues from it.
 *
 * While running, elapsed is (SystemClock.uptimeMillis() - startTimeMillis) * speedMultiplier; the
 * splash speeds the timer up by raising speedMultiplier and moving startTimeMillis so that elapsed
 * stays the same.
 */
class ProgressAnimator(
    private val lifecycleOwner: LifecycleOwner,
    private val totalDurationMs: Long,
    private val onProgress: (Long) -> Unit,
    private val onFinish: () -> Unit,
    initialElapsedMs: Long = 0L,
) {
    @JvmField
    var startTimeMillis = 0L

    @JvmField
    var speedMultiplier = 1.0

    @JvmField
    var accelerated = false

    private var pausedElapsed = initialElapsedMs.coerceIn(0L, totalDurationMs.coerceAtLeast(0L))
    private var job: Job? = null
    private var started = false
    private var cancelled = false

    var isFinished = false
        private set

    val isRunning: Boolean
        get() = job?.isActive == true

    val elapsed: Long
        get() = if (isRunning) {
            ((SystemClock.uptimeMillis() - startTimeMillis) * speedMultiplier).toLong()
                .coerceIn(0L, totalDurationMs.coerceAtLeast(0L))
        } else {
            pausedElapsed
        }

    /**
     * Whole percent of the total, 0 to 100.
     */
    val percent: Long
        get() = if (totalDurationMs > 0L) elapsed * 100 / totalDurationMs else 100L

    fun start() {
        if (isFinished || cancelled || isRunning) return
        started = true
        startTimeMillis = SystemClock.uptimeMillis() - (pausedElapsed / speedMultiplier).toLong()
        job = lifecycleOwner.lifecycleScope.launch {
            while (isActive && !isFinished) {
                val now = elapsed
                onProgress(now)
                if (now >= totalDurationMs) {
                    finish()
                    break
                }
                delay(TICK_MS)
            }
        }
    }

    fun pause() {
        if (!isRunning) return
        pausedElapsed = elapsed
        job?.cancel()
        job = null
    }

    /**
     * Continues a started, paused timer; a timer that was never started stays idle.
     */
    fun resume() {
        if (started) start()
    }

    /**
     * Stops for good without calling onFinish.
     */
    fun cancel() {
        pause()
        cancelled = true
    }

    /**
     * Ends the timer now and calls onFinish, once.
     */
    fun finish() {
        if (isFinished || cancelled) return
        pause()
        isFinished = true
        pausedElapsed = totalDurationMs
        onFinish()
    }

    private companion object {
        const val TICK_MS = 16L
    }
}
