package unnamed

import kotlinx.coroutines.CancellableContinuation

/**
 * Holds the continuation of an attribution request.
 */
class AttributionCallback(
    val continuation: CancellableContinuation<Any?>,
)
