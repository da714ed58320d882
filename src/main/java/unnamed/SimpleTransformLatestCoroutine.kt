@file:OptIn(InternalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.channels.ProducerScope as ut7
import kotlinx.coroutines.flow.Flow as v93
import kotlinx.coroutines.flow.FlowCollector as w93
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.internal.SendingCollector as gx0

/**
 * Passes the values of [upstream] to [transform], which emits through a collector bound to the
 * producer scope.
 */
class SimpleTransformLatestCoroutine(
    val upstream: v93<Any?>,
    val transform: suspend w93<Any?>.(value: Any?) -> Unit,
) {
    suspend fun run(scope: ut7<Any?>) {
        // One collector bound to scope is shared by every transform call.
        val collector = gx0<Any?>(scope)
        upstream.collectLatest(SimpleTransformInnerCoroutine(transform, collector)::invoke)
    }
}
