@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "INVISIBLE_SETTER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package unnamed

import okio.Buffer
import okio.RealBufferedSource
import okio.Source
import okio.Timeout

import java.io.EOFException
import java.io.IOException
import java.util.zip.DataFormatException
import java.util.zip.Inflater

/**
 * A source that inflates the data read from [source].
 */
class InflaterSource(
    val source: RealBufferedSource,
    val inflater: Inflater,
) : Source {
    /**
     * Bytes of the source's head segment given to the inflater but not yet skipped from the
     * source.
     */
    var bufferBytesHeldByInflater = 0
    var closed = false

    override fun read(sink: Buffer, byteCount: Long): Long {
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
        check(!closed) { "closed" }

        while (true) {
            val read = readOrInflate(sink, byteCount)
            if (read > 0L) return read
            // When nothing is inflated and the inflater is finished or needs a dictionary, the
            // stream reports its end as -1.
            if (inflater.finished() || inflater.needsDictionary()) return -1L
            // The inflater wants more input, but the source has none left.
            if (source.exhausted()) throw EOFException("source exhausted prematurely")
        }
    }

    /** Inflates into the sink's tail segment and returns the number of bytes inflated, or 0.  */
    @Throws(IOException::class)
    private fun readOrInflate(sink: Buffer, byteCount: Long): Long {
        // A zero-byte request gives no input to the inflater and reads nothing.
        if (byteCount == 0L) return 0
        try {
            val inflatedHead = sink.writableSegment(1)

            // Output is capped by byteCount and by the free room in the tail segment. With 100
            // bytes free and byteCount 500, at most 100 are inflated.
            val inflatedCapInBuffer = minOf(byteCount, okio.Segment.SIZE - inflatedHead.limit.toLong()).toInt()
            // Hand the source's head segment to the inflater when it needs input.
            if (inflater.needsInput() && !source.exhausted()) {
                // Relies on exhausted() being false to mean the buffer has a head segment.
                val segment = source.buffer.head!!
                bufferBytesHeldByInflater = segment.limit - segment.pos
                inflater.setInput(segment.data, segment.pos, bufferBytesHeldByInflater)
            }
            val bytesInflatedInput = inflater.inflate(inflatedHead.data, inflatedHead.limit,
                    inflatedCapInBuffer)

            // Release all source bytes the inflater has consumed
            if (bufferBytesHeldByInflater != 0) {
                // remaining is input the inflater has not consumed yet. With 100 held and 30
                // remaining, 70 are skipped and 30 stay held.
                val bufferBytesReleased = bufferBytesHeldByInflater - inflater.remaining
                bufferBytesHeldByInflater -= bufferBytesReleased
                source.skip(bufferBytesReleased.toLong())
            }

            if (bytesInflatedInput > 0) {
                inflatedHead.limit = inflatedHead.limit + bytesInflatedInput
                sink.size += bytesInflatedInput
                return bytesInflatedInput.toLong()
            }

            // No bytes went into the new segment, so it is unlinked and pooled to keep sink free
            // of empty segments.
            if (inflatedHead.pos == inflatedHead.limit) {
                // We allocated a tail segment, but didn't end up needing it. Recycle!
                sink.head = inflatedHead.pop()
                SegmentPool.recycle(inflatedHead)
            }

            return 0
        } catch (e: DataFormatException) {
            // Corrupt compressed data reaches callers as an IOException.
            throw IOException(e)
        }
    }

    override fun timeout(): Timeout {
        return source.source.timeout()
    }

    override fun close() {
        if (closed) return
        // The closed flag makes end() run once only. The source is closed after the inflater.
        inflater.end()
        closed = true
        source.close()
    }
}
