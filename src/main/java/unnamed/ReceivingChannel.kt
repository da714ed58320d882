/*
 * Implementers must supply a coroutineContext as well as a ChannelHandle through channel.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/** A [CoroutineScope] that is also a [ReceiveSource] and exposes its underlying [channel]. */
interface ReceivingChannel<T> : CoroutineScope, ReceiveSource<T> {
    val channel: ChannelHandle
}
