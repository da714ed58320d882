/*
 * Adapts a blocking InputStream to an okio Source, where each read checks the timeout and then
 * fills at most one segment at the tail of the sink buffer.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "INVISIBLE_SETTER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package unnamed

import okio.Buffer
import okio.Source
import okio.Timeout
import okio.isAndroidGetsocknameError

import java.io.IOException
import java.io.InputStream

class InputStreamSource(
    private val input: InputStream,
    private val timeout: Timeout
) : Source {

    override fun read(sink: Buffer, byteCount: Long): Long {
        // Zero returns before the negative check, so a request for 0 bytes never touches the
        // timeout or the stream.
        if (byteCount == 0L) return 0L
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
        try {
            timeout.throwIfReached()
            val tail = sink.writableSegment(1)
            // A segment holds 8192 bytes, so a read never exceeds the free space after tail.limit;
            // with limit 8000 and byteCount 500, at most 192 bytes are copied.
            val maxToCopy = minOf(byteCount, (8192 - tail.limit).toLong()).toInt()
            val bytesRead = input.read(tail.data, tail.limit, maxToCopy)
            if (bytesRead == -1) {
                if (tail.pos == tail.limit) {
                    // The tail segment was allocated but nothing was written; give it back.
                    sink.head = tail.pop()
                    SegmentPool.recycle(tail)
                }
                return -1L
            }
            // limit and sink.size must advance by the same count, or the buffer's size would
            // disagree with its segments.
            tail.limit += bytesRead
            sink.size += bytesRead.toLong()
            return bytesRead.toLong()
        } catch (e: AssertionError) {
            // Only the Android getsockname assertion becomes an IOException; any other
            // AssertionError is rethrown unchanged.
            if (e.isAndroidGetsocknameError) {
                throw IOException(e)
            }
            throw e
        }
    }

    override fun close() {
        input.close()
    }

    override fun timeout(): Timeout = timeout

    override fun toString(): String = "source($input)"
}
