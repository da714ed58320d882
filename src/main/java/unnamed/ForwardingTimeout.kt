/*
 * Passes every Timeout call to delegate, which is a var and can be swapped for another Timeout.
 */
package unnamed

import okio.Timeout
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * [Timeout] which forwards all calls to [delegate].
 */
class ForwardingTimeout(
    var delegate: Timeout
) : Timeout() {

    /**
     * Returns the delegate's own result, which in okio is the delegate itself. Calls chained after
     * this one therefore act on the delegate, not on this wrapper.
     */
    override fun timeout(timeout: Long, unit: TimeUnit): Timeout = delegate.timeout(timeout, unit)

    override fun timeoutNanos(): Long = delegate.timeoutNanos()

    override fun hasDeadline(): Boolean = delegate.hasDeadline()

    override fun deadlineNanoTime(deadlineNanoTime: Long): Timeout = delegate.deadlineNanoTime(deadlineNanoTime)

    override fun deadlineNanoTime(): Long = delegate.deadlineNanoTime()

    @Throws(IOException::class)
    override fun throwIfReached() = delegate.throwIfReached()

    override fun clearTimeout(): Timeout = delegate.clearTimeout()

    override fun clearDeadline(): Timeout = delegate.clearDeadline()
}
