/*
 * invoke runs transform on one value with the SendingCollector as receiver, so whatever transform
 * emits is sent through that collector. SimpleTransformLatestCoroutine hands invoke to
 * collectLatest.
 */
@file:OptIn(InternalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.flow.FlowCollector as w93
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.internal.SendingCollector as gx0

class SimpleTransformInnerCoroutine(
        val transform: suspend w93<Any?>.(value: Any?) -> Unit,
        val collector: gx0<Any?>,
    ) {
        suspend fun invoke(value: Any?) {
            with(collector) {
                transform(value)
            }
        }
    }
