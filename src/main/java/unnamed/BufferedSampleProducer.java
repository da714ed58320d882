/*
 * Sample input that hands out decoder input buffers to a producer and holds the filled ones for a
 * consumer. Ten preallocated buffers cycle between a free deque and a pending deque. The producer
 * takes a free buffer with g and submits it with d; the consumer reads the head with l and returns
 * it with q. Timestamps of each media item are shifted by the total duration of the items before
 * it, which b accumulates, and n reports completion once end of stream has been submitted and
 * pending is empty.
 */
package unnamed;

import androidx.media3.decoder.DecoderInputBuffer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.atomic.AtomicLong;

public final class BufferedSampleProducer extends androidx.media3.transformer.s implements SampleInput {
    public final androidx.media3.common.h format;
    public final AtomicLong totalDurationUs;
    public long mediaItemOffsetUs;
    /**
     * Buffers ready to be filled. It starts with ten, and q refills it.
     */
    public final ConcurrentLinkedDeque free;
    public final ConcurrentLinkedDeque pending;
    public volatile boolean inputEnded;

    public BufferedSampleProducer(androidx.media3.common.h format, androidx.media3.transformer.u sink, androidx.media3.transformer.r factory, androidx.media3.transformer.o monitor) {
        super(format, factory);
        this.format = format;
        this.totalDurationUs = new AtomicLong();
        this.free = new ConcurrentLinkedDeque();
        // All ten buffers start out sharing this one zero-capacity direct buffer as their data.
        ByteBuffer emptyData = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());
        int i = 0;
        while (i < 10) {
            DecoderInputBuffer buffer = new DecoderInputBuffer(2);
            buffer.data = emptyData;
            this.free.add(buffer);
            i++;
        }

        this.pending = new ConcurrentLinkedDeque();
        monitor.a(sink);
    }

    @Override
    public final SampleInput k(EditedItem consumer, androidx.media3.common.h format) {
        // Every media item is served by this same instance, and the arguments are ignored.
        return this;
    }

    @Override
    public final void p() {
    }

    @Override
    public final DecoderInputBuffer g() {
        // Returns null while all ten buffers are pending, so the producer must wait until q
        // releases one.
        return (DecoderInputBuffer)this.free.peek();
    }

    @Override
    public final boolean d() {
        // Call this only after g returned a buffer, because remove throws NoSuchElementException
        // on an empty deque.
        DecoderInputBuffer buffer = (DecoderInputBuffer)this.free.remove();
        if (buffer.isEndOfStream()) {
            this.inputEnded = true;
            return true;
        } else {
            // Shift sample time by the offset of the current media item.
            buffer.timeUs += this.mediaItemOffsetUs;
            // Example: for the second item after a 2,000,000 µs first item, a sample at 500,000 µs
            // is queued at 2,500,000 µs.
            this.pending.add(buffer);
            return true;
        }
    }

    @Override
    public final DecoderInputBuffer l() {
        return (DecoderInputBuffer)this.pending.peek();
    }

    @Override
    public final boolean n() {
        // True only once an end-of-stream buffer was submitted and the consumer has released every
        // pending buffer.
        return this.inputEnded && this.pending.isEmpty();
    }

    @Override
    public final void q() {
        DecoderInputBuffer buffer = (DecoderInputBuffer)this.pending.remove();
        // The buffer is reset before it goes back to free, so the next sample does not inherit old
        // flags or an old timestamp.
        buffer.clear();
        buffer.timeUs = 0L;
        this.free.add(buffer);
    }

    @Override
    public final void b(EditedItem consumer, long durationUs, androidx.media3.common.h format, boolean endOfStream) {
        AtomicLong totalDurationUs = this.totalDurationUs;
        // The offset is the sum of the durations of all earlier items. Example: items of 3,000,000
        // µs and then 2,000,000 µs get offsets 0 and 3,000,000, and the total ends at 5,000,000.
        this.mediaItemOffsetUs = totalDurationUs.get();
        totalDurationUs.addAndGet(durationUs);
    }

    @Override
    public final androidx.media3.common.h m() {
        return this.format;
    }
}
