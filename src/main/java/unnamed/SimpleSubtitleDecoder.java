/*
 * Base subtitle decoder that manages fixed pools of ten input buffers and two output buffers. A
 * client borrows one input at a time, fills it, and queues it back. Queued inputs wait in a
 * priority queue ordered end-of-stream last, then by time, then by queue order.
 * dequeueOutputBuffer decodes queued inputs whose time has been reached and returns an output for
 * end of stream or whenever the subclass reports output. Output buffers go back to the pool
 * through their own c, and flush reclaims every input. Subclasses supply decode,
 * hasOutputAvailable and createSubtitle.
 */
package unnamed;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.text.Subtitle;

import com.google.android.exoplayer2.decoder.DecoderException;
import com.google.android.exoplayer2.text.SubtitleDecoderException;

import java.util.ArrayDeque;
import java.util.PriorityQueue;

public abstract class SimpleSubtitleDecoder implements SubtitleDecoder {
    /**
     * Set by setPositionUs. Queued inputs timed after this position are held back.
     */
    public long positionUs;
    /**
     * Counter that gives each queued buffer its sequence number, used as a tie-break for equal
     * times. flush resets it.
     */
    public long queuedInputCount;
    public final ArrayDeque<SubtitleInputBuffer> availableInputBuffers;
    public final ArrayDeque<SubtitleOutput> availableOutputBuffers;
    public final PriorityQueue<SubtitleInputBuffer> queuedInputBuffers;
    /**
     * The single input currently lent out. While it is non-null, dequeueInputBuffer refuses
     * another.
     */
    public SubtitleInputBuffer dequeuedInputBuffer;

    public SimpleSubtitleDecoder() {
        this.availableInputBuffers = new ArrayDeque<>();

        int i;
        for(i = 0; i < 10; ++i) {
            this.availableInputBuffers.add(new SubtitleInputBuffer());
        }

        this.availableOutputBuffers = new ArrayDeque<>();

        for(i = 0; i < 2; ++i) {
            // Each output buffer gets an owner pointing at this decoder, so its c returns it to
            // this decoder's pool.
            OutputBufferOwner owner = new OutputBufferOwner(this);
            SubtitleOutputBuffer outputBuffer = new SubtitleOutputBuffer();
            outputBuffer.owner = owner;
            this.availableOutputBuffers.add(outputBuffer);
        }

        this.queuedInputBuffers = new PriorityQueue<>();
    }

    public abstract void decode(SubtitleInputBuffer inputBuffer);

    public abstract boolean hasOutputAvailable();

    @Override
    public final void queueInputBuffer(SubtitleInput inputBuffer) throws DecoderException {
        // Only the buffer last handed out may be queued; any other buffer throws
        // IllegalArgumentException.
        Assertions.checkArgument(inputBuffer == this.dequeuedInputBuffer);
        SubtitleInputBuffer buffer = (SubtitleInputBuffer)inputBuffer;
        // A buffer with the Integer.MIN_VALUE flag bit set is cleared and returned to the pool
        // without being queued.
        if (buffer.b(Integer.MIN_VALUE)) {
            buffer.c();
            this.availableInputBuffers.add(buffer);
        } else {
            // Post-increment, so the first queued buffer gets 0 and the next gets 1.
            buffer.sequenceNumber = this.queuedInputCount++;
            this.queuedInputBuffers.add(buffer);
        }

        this.dequeuedInputBuffer = null;
    }

    @Override
    public final Object dequeueInputBuffer() throws DecoderException {
        // A second dequeue before the first buffer is queued throws IllegalStateException.
        Assertions.checkState(this.dequeuedInputBuffer == null);
        if (this.availableInputBuffers.isEmpty()) {
            // Null when all ten inputs are queued or lent out.
            return null;
        } else {
            SubtitleInputBuffer buffer = this.availableInputBuffers.pollFirst();
            this.dequeuedInputBuffer = buffer;
            return buffer;
        }
    }

    @Override
    public SubtitleOutput dequeueOutputBuffer() throws SubtitleDecoderException {
        // With no free output buffer, nothing is decoded and the inputs stay queued.
        if (this.availableOutputBuffers.isEmpty()) {
            return null;
        }

        while (true) {
            if (this.queuedInputBuffers.isEmpty()) {
                return null;
            }

            SubtitleInputBuffer next = this.queuedInputBuffers.peek();
            int sdkInt = Util.SDK_INT;
            // The head is the earliest in queue order. If its time g is past the position, nothing
            // is output until a later setPositionUs. For example, position 1,000,000 with the head
            // at 1,500,000 returns null.
            if (next.g > this.positionUs) {
                return null;
            }

            SubtitleInputBuffer buffer = this.queuedInputBuffers.poll();
            // End of stream: the output is marked with the same flag 4, and the input goes back to
            // the pool without decoding.
            if (buffer.b(4)) {
                SubtitleOutput output = this.availableOutputBuffers.pollFirst();
                output.a(4);
                buffer.c();
                this.availableInputBuffers.add(buffer);
                return output;
            }

            this.decode(buffer);
            if (this.hasOutputAvailable()) {
                Subtitle subtitle = this.createSubtitle();
                SubtitleOutput output = this.availableOutputBuffers.pollFirst();
                // The output takes the input's time g and the subtitle from createSubtitle, made
                // right after decode.
                output.setContent(buffer.g, subtitle, Long.MAX_VALUE);
                buffer.c();
                this.availableInputBuffers.add(buffer);
                return output;
            }

            // Decode produced no output, so the input is recycled and the loop moves on to the
            // next queued buffer.
            buffer.c();
            this.availableInputBuffers.add(buffer);
        }
    }

    @Override
    public void flush() {
        // After flush the position is 0, so any input with a positive time stays queued until
        // setPositionUs moves forward.
        this.queuedInputCount = 0L;
        this.positionUs = 0L;

        for(; !this.queuedInputBuffers.isEmpty(); ) {
            SubtitleInputBuffer buffer = this.queuedInputBuffers.poll();
            int sdkInt = Util.SDK_INT;
            buffer.c();
            this.availableInputBuffers.add(buffer);
        }

        // A buffer lent out but never queued is reclaimed too, so the next dequeueInputBuffer
        // passes its state check.
        SubtitleInputBuffer dequeued = this.dequeuedInputBuffer;
        if (dequeued != null) {
            dequeued.c();
            this.availableInputBuffers.add(dequeued);
            this.dequeuedInputBuffer = null;
        }

    }

    @Override
    public void release() {
    }

    @Override
    public final void setPositionUs(long positionUs) {
        this.positionUs = positionUs;
    }

    public abstract Subtitle createSubtitle();

    public static final class SubtitleInputBuffer extends SubtitleInput implements Comparable {
        /**
         * Assigned from queuedInputCount when queued. It orders buffers that have the same time.
         */
        public long sequenceNumber;

        public SubtitleInputBuffer() {
        }

        // End-of-stream buffers sort last, then by time, then by queue order.
        @Override
        public final int compareTo(Object o) {
            SubtitleInputBuffer other = (SubtitleInputBuffer) o;
            int greater = 1;
            if (this.b(4) == other.b(4)) {
                long diff = this.g - other.g;
                if (diff == 0L) {
                    diff = this.sequenceNumber - other.sequenceNumber;
                    if (diff == 0L) {
                        return 0;
                    }
                }

                // Example: times 100 and 200 give diff -100 and result -1. With equal times, the
                // lower sequence number sorts first. Only an exact match of both values returns 0.
                int result = greater;
                if (diff <= 0L) {
                    result = -1;
                }

                return result;
            } else if (this.b(4)) {
                return 1;
            } else {
                return -1;
            }
        }
    }

    public static final class SubtitleOutputBuffer extends SubtitleOutput {
        public OutputBufferOwner owner;

        public SubtitleOutputBuffer() {
        }

        // Clears this buffer and returns it to the decoder's pool.
        @Override
        public final void c() {
            // Uses the owner set in the decoder's constructor to find the pool this buffer belongs
            // to.
            SimpleSubtitleDecoder decoder = (SimpleSubtitleDecoder)this.owner.decoder;
            this.c = 0;
            this.subtitle = null;
            decoder.availableOutputBuffers.add(this);
        }
    }
}
