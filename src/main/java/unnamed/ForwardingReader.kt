/*
 * An Okio Source that passes read, timeout and close straight to the wrapped delegate. Subclasses
 * may override read to inspect or change the data.
 */
package unnamed

import java.io.IOException
import okio.Buffer
import okio.Source
import okio.Timeout

abstract class ForwardingReader(private val delegate: Source) : Source {
    @ba2
    fun _deprecated_delegate(): Source = delegate

    @Throws(IOException::class)
    override fun close() {
        delegate.close()
    }

    fun delegate(): Source = delegate
    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long = delegate.read(sink, byteCount)
    override fun timeout(): Timeout = delegate.timeout()
    /**
     * Shows the runtime subclass's simple name with the delegate.
     */
    override fun toString(): String = "${javaClass.simpleName}($delegate)"
}
