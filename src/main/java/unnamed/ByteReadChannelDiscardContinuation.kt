/*
 * Holds a discard call's channel, the remaining and discarded counts and the resume result;
 * invokeSuspend saves the result, sets stateBits' top bit, then re-enters discard with itself.
 */
package unnamed

class ByteReadChannelDiscardContinuation(completion: Continuation2<*>?) :
    ContinuationImpl(completion) {
    var channel: ByteReadChannel? = null
    var remaining: Long = 0
    var discarded: Long = 0
    var result: Any? = null
    var stateBits: Int = 0
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        stateBits = stateBits or Int.MIN_VALUE
        return ByteReadChannelOperationsKt.discard(null, 0L, this as Continuation2<Long?>)
    }
}
