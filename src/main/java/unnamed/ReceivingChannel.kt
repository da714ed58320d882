/*
 * Implementers must supply a coroutineContext as well as a Channel through channel.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel

/** A [CoroutineScope] that is also a [ReceiveChannel] and exposes its underlying [channel]. */
interface ReceivingChannel<T> : CoroutineScope, ReceiveChannel<T> {
    val channel: Channel<T>
}
