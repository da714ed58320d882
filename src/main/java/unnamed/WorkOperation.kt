/*
 * Runs one cleaner work block and records its outcome. A failure is logged and, for the current
 * generation, stored as an error name on the operation. Unless the run was cancelled or the
 * tracker is stopped, the result goes to the tracker's stats, and the operation is marked finished
 * if it is still on the same generation.
 */
package unnamed

import android.util.Log
import java.util.concurrent.CancellationException

internal class WorkOperation(
    private val block: suspend () -> Unit,
    private val generation: Long,
    private val operation: CleanerState,
    private val tracker: PlaybackTracker
) {

    suspend operator fun invoke() {
        var errorName: String? = null
        // A cancelled run is not reported to the stats
        var wasCancelled = false

        try {
            block()
        } catch (cancelled: CancellationException) {
            wasCancelled = true
            // Rethrowing lets cancellation reach the caller; the finally block still runs.
            throw cancelled
        } catch (e: Exception) {
            Log.e("RetainedScan", "Accepted operation failed", e)
            errorName = e.javaClass.simpleName
            if (operation.generation == generation) {
                operation.hasError = true
                operation.errorName = errorName
            }
        } finally {
            if (!wasCancelled && !tracker.isStopped) {
                tracker.stats.reportResult(errorName, tracker.isReleased)
            }
            if (operation.generation == generation) {
                operation.finished = true
                operation.onFinished()
            }
        }
    }
}
