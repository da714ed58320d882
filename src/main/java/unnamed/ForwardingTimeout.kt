package unnamed

import java.io.IOException

/**
 * [Timeout] which forwards all calls to [delegate].
 */
class ForwardingTimeout(
    var delegate: Timeout
) : Timeout() {

    /**
     * Chained calls return the delegate's result, not this wrapper, so further calls on it bypass
     * the forwarding.
     */
    override fun timeout(timeout: Long): Timeout = delegate.timeout(timeout)

    override fun hasDeadline(): Boolean = delegate.hasDeadline()

    override fun deadlineNanoTime(deadlineNanoTime: Long): Timeout = delegate.deadlineNanoTime(deadlineNanoTime)

    override fun deadlineNanoTime(): Long = delegate.deadlineNanoTime()

    @Throws(IOException::class)
    override fun throwIfReached() = delegate.throwIfReached()

    override fun clearTimeout(): Timeout = delegate.clearTimeout()

    override fun clearDeadline(): Timeout = delegate.clearDeadline()
}
