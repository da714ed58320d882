/*
 * Wraps a jr5 as an np6, forwarding all jr5 members and adding a coroutine context.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class DelegatingState<T>(@JvmField val delegate: jr5<T>, override val coroutineContext: CoroutineContext) :
    np6<T>, jr5<T> by delegate
