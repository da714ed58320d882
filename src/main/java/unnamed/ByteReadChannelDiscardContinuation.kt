/*
 * Holds a discard call's channel, the remaining and discarded counts and the resume result;
 * invokeSuspend saves the result, sets stateBits' top bit, then re-enters discard with itself.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package unnamed

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.discard
import kotlin.coroutines.Continuation

class ByteReadChannelDiscardContinuation(completion: Continuation<*>?) :
    kotlin.coroutines.jvm.internal.ContinuationImpl(completion as Continuation<Any?>?) {
    var channel: ByteReadChannel? = null
    var remaining: Long = 0
    var discarded: Long = 0
    var result: Any? = null
    var stateBits: Int = 0
    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        this.result = result
        stateBits = stateBits or Int.MIN_VALUE
        return (ByteReadChannel::discard as Function3<ByteReadChannel?, Long, Continuation<Long?>, Any?>)(null, 0L, this as Continuation<Long?>)
    }
}
