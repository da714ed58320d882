@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "INVISIBLE_SETTER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package unnamed

import okio.Buffer
import okio.BufferedSource
import okio.Source
import okio.Timeout

import java.io.IOException

/** A source that reads the *next* unread bytes from a buffered source. */
class PeekSource(val upstream: BufferedSource) : Source {

    /**
     * Shares upstream's buffer; peeked bytes are copied out and stay there for upstream to read.
     */
    val buffer: Buffer = upstream.buffer

    var expectedSegment: okio.Segment? = buffer.head
    /**
     * -1 marks that no segment has been recorded yet.
     */
    var expectedSegmentPos = expectedSegment?.pos ?: -1
    var closed = false
    var pos = 0L

    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
        check(!closed) { "closed" }

        // Source becomes invalid if there is an expected Segment and it and the expected position
        // does not match the current first segment and its read position.
        check(
            expectedSegment === null ||
                (expectedSegment === buffer.head && expectedSegmentPos == buffer.head!!.pos),
        ) { "Peek source is invalid because upstream source was used" }

        // A zero-byte read returns before asking upstream for data.
        if (byteCount == 0L) return 0L

        // Needs at least pos + 1 buffered bytes; false means the stream ended before the next
        // unread byte, reported as -1.
        if (!upstream.request(pos + 1)) return -1L

        // The segment is recorded only once upstream has buffered data, so an empty start is not
        // treated as a mismatch.
        if (expectedSegment == null && buffer.head != null) {
            // Only once the buffer actually holds data should an expected Segment be set.
            expectedSegment = buffer.head
            expectedSegmentPos = buffer.head!!.pos
        }

        // Capped at what is buffered past pos: buffer 10, pos 4, byteCount 100 copies 6.
        val bytesToCopy = minOf(byteCount, buffer.size - pos)
        buffer.copyTo(sink, pos, bytesToCopy)
        pos += bytesToCopy
        return bytesToCopy
    }

    override fun close() {
        closed = true
    }

    override fun timeout(): Timeout = upstream.timeout()
}
