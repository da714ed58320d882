package unnamed

import java.io.IOException

/**
 * Passes read, close and timeout straight to delegate; subclasses override what they intercept.
 */
abstract class ForwardingReader(private val delegate: ry7) : ry7 {
    @ba2
    fun _deprecated_delegate(): ry7 = delegate

    @Throws(IOException::class)
    override fun close() {
        delegate.close()
    }

    fun delegate(): ry7 = delegate
    @Throws(IOException::class)
    override fun read(sink: vl0, byteCount: Long): Long = delegate.read(sink, byteCount)
    override fun timeout(): gk8 = delegate.timeout()
    /**
     * Prints the runtime subclass name, e.g. "Foo(delegate)".
     */
    override fun toString(): String = "${javaClass.simpleName}($delegate)"
}
