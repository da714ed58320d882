/*
 * Wraps a one-argument suspend call that runs a block on the receiver through
 * CoroutineBuilders.execute, passing the given continuation along.
 */
package unnamed

import kotlin.coroutines.Continuation

class SuspendFunctionReference protected constructor() : km3(0, null, null, null, 0), Function1<Continuation<Any?>, Any?> {
        override fun invoke(dh: Continuation<Any?>): Any? {
            // The receiver must be a PhotoCompressionViewModelRef. Any other receiver makes this
            // cast throw ClassCastException.
            val target = receiver as PhotoCompressionViewModelRef
            return CoroutineBuilders.execute(null, ReceiverSuspendBlock(target, null), dh)
        }
    }
