/*
 * Collects the upstream flow into the given collector, and when catchImpl hands back an upstream
 * error, runs the action on that same collector with it; normal completion runs nothing.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catchImpl

class CatchingFlow<T>(
    private val upstream: Flow<T>,
    private val action: suspend FlowCollector<T>.(cause: Throwable) -> Unit
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.catchImpl(collector)?.let { caughtError ->
            collector.action(caughtError)
        }
    }
}
