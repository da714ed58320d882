/*
 * Writes bytes from an okio Buffer directly to a FileOutputStream, segment by segment, and checks
 * the timeout before each chunk. close, flush and timeout pass straight through to the stream and
 * the Timeout it was given.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "INVISIBLE_SETTER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package unnamed

import okio.Buffer
import okio.Sink
import okio.Timeout
import okio.checkOffsetAndCount

import java.io.FileOutputStream
import java.io.IOException

/**
 * Minimal Sink implementation backed by a [FileOutputStream].
 */
class FileSink(
    val out: FileOutputStream,
    private val timeout: Timeout,
) : Sink {
    @Throws(IOException::class)
    override fun write(source: Buffer, byteCount: Long) {
        var remaining = byteCount
        // Throws if byteCount is negative or larger than the bytes the buffer holds, so the head
        // segment below is never missing.
        checkOffsetAndCount(source.size, 0, byteCount)
        while (remaining > 0L) {
            timeout.throwIfReached()
            val head = source.head!!
            // Copies at most the unread bytes of the current head segment. For example, with 10000
            // bytes requested and a head of 8192, the first pass writes 8192 and the second writes
            // 1808.
            val toCopy = minOf(remaining, (head.limit - head.pos).toLong()).toInt()
            out.write(head.data, head.pos, toCopy)
            head.pos += toCopy
            remaining -= toCopy.toLong()
            source.size -= toCopy.toLong()
            // Once a segment is fully drained it is unlinked and recycled, so the buffer's head
            // always points at a segment that still has data.
            if (head.pos == head.limit) {
                source.head = head.pop()
                SegmentPool.recycle(head)
            }
        }
    }

    override fun close() {
        out.close()
    }

    override fun flush() {
        out.flush()
    }

    override fun timeout(): Timeout = timeout

    override fun toString(): String = "sink($out)"
}
