package unnamed

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Lets one MMP attribution send run at a time. Nothing goes once the attribution was sent
 * ([isSent]); the main attribution goes only when it is retrieved. The send itself records an
 * accepted attribution, so markSent is not run here.
 */
class AttributionSendGate(
    private val isSent: () -> Boolean,
    @Suppress("UNUSED_PARAMETER") markSent: () -> Unit,
) {
    private val mutex = Mutex()

    suspend fun send(isMain: Boolean, isRetrieved: Boolean, block: suspend () -> Unit) {
        mutex.withLock {
            if (isSent()) return
            if (isMain && !isRetrieved) return
            block()
        }
    }
}
