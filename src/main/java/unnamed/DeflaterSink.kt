@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "INVISIBLE_SETTER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package unnamed

import okhttp3.internal.EMPTY_BYTE_ARRAY
import okio.RealBufferedSink
import okio.Sink
import okio.Buffer
import okio.Timeout
import okio.checkOffsetAndCount

import java.io.IOException
import java.util.zip.Deflater

class DeflaterSink(
    private val sink: RealBufferedSink,
    private val deflater: Deflater
) : Sink {
    private var closed = false

    @Throws(IOException::class)
    override fun write(source: Buffer, byteCount: Long) {
        // Rejects a byteCount beyond source.size before any bytes are consumed.
        checkOffsetAndCount(source.size, 0L, byteCount)
        var remaining = byteCount
        while (remaining > 0L) {
            // Non-null because the check above guarantees source holds at least remaining bytes.
            val head = source.head!!
            // Takes at most one segment per pass. Example: remaining 10000 with 8192 readable in
            // the head deflates 8192 now and 1808 next pass.
            val toDeflate =
                Math.min(remaining, (head.limit - head.pos).toLong()).toInt()
            deflater.setInput(head.data, head.pos, toDeflate)
            deflate(fullFlush = false)
            // Size and pos advance only after the deflater has taken the bytes; an exhausted
            // segment is unlinked before it goes back to the pool.
            source.size -= toDeflate
            head.pos += toDeflate
            if (head.pos == head.limit) {
                source.head = head.pop()
                SegmentPool.recycle(head)
            }
            remaining -= toDeflate
        }
        // Deflater가 마지막 Segment의 배열을 더 이상 참조하지 않도록 빈 입력으로 바꿉니다.
        deflater.setInput(EMPTY_BYTE_ARRAY, 0, 0)
    }

    @Throws(IOException::class)
    private fun deflate(fullFlush: Boolean) {
        val buffer = sink.buffer
        while (true) {
            // 여유 공간이 1바이트 이상인 Segment를 가져옵니다.
            val segment = buffer.writableSegment(1)
            val data = segment.data
            val limit = segment.limit
            val deflated =
                try {
                    if (fullFlush) {
                        // 8192 is the segment capacity, so output fills only the free space after
                        // limit.
                        deflater.deflate(data, limit, 8192 - limit, Deflater.SYNC_FLUSH)
                    } else {
                        deflater.deflate(data, limit, 8192 - limit)
                    }
                } catch (e: IllegalStateException) {
                    // A closed deflater throws IllegalStateException or NullPointerException; both
                    // go to failWith and stop deflating.
                    failWith("Deflater already closed", e)
                    return
                } catch (e: NullPointerException) {
                    failWith("Deflater already closed", e)
                    return
                }
            // Loops until the deflater produces nothing and asks for input. Zero output without
            // needsInput means the segment is full, so another one is taken.
            if (deflated > 0) {
                segment.limit += deflated
                buffer.size += deflated.toLong()
                // 완성된 Segment를 하위 sink로 내보냅니다.
                sink.emitCompleteSegments()
            } else if (deflater.needsInput()) {
                // Leaves no empty tail segment in the buffer.
                if (segment.pos == segment.limit) {
                    // We allocated a tail segment, but didn't end up needing it. Recycle!
                    buffer.head = segment.pop()
                    SegmentPool.recycle(segment)
                }
                return
            }
        }
    }

    @Throws(IOException::class)
    override fun close() {
        // A second close does nothing.
        if (closed) return
        // Emit deflated data to the underlying sink. If this fails, we'll close deflater below
        // anyway.
        var thrown: Throwable? = null
        // Only the first failure is kept; later ones are dropped so it isn't masked.
        try {
            deflater.finish()
            deflate(fullFlush = false)
        } catch (e: Throwable) {
            thrown = e
        }

        // Release the deflater's native resources.
        try {
            deflater.end()
        } catch (e: Throwable) {
            if (thrown == null) thrown = e
        }

        // Close the underlying sink. But if we've already thrown, don't throw another exception.
        try {
            sink.close()
        } catch (e: Throwable) {
            if (thrown == null) thrown = e
        }

        // Set even after a failure, so a repeated close doesn't end the deflater twice.
        closed = true

        if (thrown != null) throw thrown
    }

    @Throws(IOException::class)
    override fun flush() {
        // SYNC_FLUSH로 지금까지 쓴 데이터를 모두 압축해 내보냅니다.
        deflate(fullFlush = true)
        // Compressed bytes must reach the sink before it is flushed.
        sink.flush()
    }

    override fun timeout(): Timeout = sink.timeout()

    override fun toString(): String = "DeflaterSink($sink)"
}
