/*
 * Waits three seconds, then detaches a still-running cleaner operation. If the same generation is
 * still in PROGRESS, unfinished and not stopped, it resets the tracker's progress state, posts a
 * stats event and calls onFinished.
 */
package unnamed

class FinishAnimationOperation(
    private val generation: Long,
    private val operation: CleanerState,
    private val tracker: PlaybackTracker
) {

    suspend operator fun invoke() {
        delay(3000L)
        if (generation != operation.generation) return
        if (operation.status != CleanerState.CleanerStatus.PROGRESS) return
        if (operation.finished || tracker.isStopped()) return
        operation.detached = true
        val progress = tracker.progress
        progress.updateState(
            null,
            PlaybackTracker.State.copyOf(progress.value as PlaybackTracker.State, 0L, 0L, false, false, 63)
        )
        tracker.stats.post("work_detached")
        operation.onFinished()
    }
}
