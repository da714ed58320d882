package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

// Runs the snapshot send; a failure is sent as an MMP event and, when accepted, reported with its stage.
internal fun launchSnapshotSendCoroutine(
    block: suspend () -> Unit,
    mmpManager: MmpAttributionManager,
    reasonTag: String,
    crashSubTag: String,
): suspend CoroutineScope.() -> Unit = {
    val error = runCatching { block() }.exceptionOrNull()
    if (error is CancellationException) throw error
    if (error != null) {
        // The error is reported only when sendMmpEvent returns true. It is never rethrown, so the
        // coroutine completes normally unless it was cancelled.
        if (mmpManager.sendMmpEvent(
                reasonTag,
                "reason" to MmpAttributionManager.errorReason(error),
            )
        ) {
            mmpManager.errorReporter.reportError(error, mapOf("stage" to crashSubTag))
        }
    }
}
