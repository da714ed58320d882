/*
 * Holds playback state in a state flow and steps through a list of items, showing each one on the
 * main thread when the state allows. configure, play and pause replace the state with modified
 * copies. Before each item, processItems suspends on the flow until the state is unpaused, stopped
 * or in a different generation; the last two end the run. The item count, current label and index
 * go into stats, and onProgress(1f) runs on the main thread when the run ends, even after
 * cancellation.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

internal class PlaybackTracker {

    val stats = SingleLiveEvent()

    private val state = MutableStateFlow(State())

    val isReleased: Boolean get() = state.value.released

    val isStopped: Boolean get() = state.value.stopped

    fun configure(progress: Long, duration: Long) {
        // A duration below 1 is clamped to 1, so 0 or -5 is stored as 1.
        state.value = state.value.copy(
            progress = progress,
            duration = if (duration < 1L) 1L else duration,
            presenting = true
        )
    }

    fun play() {
        state.value = state.value.copy(presenting = true)
    }

    fun pause() {
        state.value = state.value.copy(presenting = false)
        stats.pointer = false
    }

    suspend fun <T> processItems(
        supplier: ArrayList<T>,
        labelOf: (T) -> String,
        onProgress: (Float) -> Unit,
        show: suspend (T) -> Unit
    ) {
        val currentGeneration = state.value.generation
        // The total item count for this run.
        stats.holes = supplier.size

        try {
            supplier.forEachIndexed { index, item ->
                coroutineContext.ensureActive()

                // Suspends until the item may be shown or the run has ended
                val current = state.first { s ->
                    if (s.generation != currentGeneration || s.stopped) return@first true
                    // While paused the predicate returns false, so first keeps waiting for a later
                    // state. Progress is reported just before the item is shown, e.g. index 2 of 4
                    // reports 0.5.
                    if (s.paused) return@first false
                    onProgress(index.toFloat() / supplier.size)
                    true
                }

                // A newer generation or a stop ends the run here, and the finally block still
                // runs.
                if (current.generation != currentGeneration || current.stopped) {
                    return
                }

                val locale = labelOf(item)
                stats.uri = locale

                withContext(Dispatchers.Main) {
                    show(item)
                }

                // The index advances only if no new generation began while the item was being
                // shown.
                if (state.value.generation == currentGeneration) stats.currentIndex++
            }
        } finally {
            // NonCancellable lets this last switch to the main thread complete even when the run
            // was cancelled.
            withContext(NonCancellable + Dispatchers.Main) {
                onProgress(1f)
            }
        }
    }

    data class State(
        val generation: Long = 0L,
        val progress: Long = -1L,
        val duration: Long = 1L,
        val presenting: Boolean = false,
        val paused: Boolean = false,
        val stopped: Boolean = false,
        val released: Boolean = false
    )
}
