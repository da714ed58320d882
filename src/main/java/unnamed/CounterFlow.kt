/*
 * An integer counter built on StateFlowSource's ring buffer: the current value is the newest
 * buffered element, and increment emits that value plus a delta. Both methods lock on the
 * instance, so a read and the emit that follows it are not interleaved with other calls.
 */
package unnamed

import kotlinx.coroutines.channels.BufferOverflow

public class CounterFlow(replay: Int, extra: Int, onBufferOverflow: BufferOverflow) :
    StateFlowSource<Int>(replay, extra, onBufferOverflow), ValueFlow<Int> {
    // Reads the last element held in the circular buffer.
    override fun getValue(): Int = synchronized(this) {
        val buffer = buffer!!
        // Masking with size - 1 wraps the index like a modulo only when buffer.size is a power of
        // two; for example, logical index 9 in a size-8 buffer gives 9 and 7 = 1.
        buffer[(bufferHead + (bufferLength() + bufferTail - bufferHead).toInt() - 1L).toInt() and buffer.size - 1] as Int
    }

    fun increment(delta: Int) {
        synchronized(this) {
            val buffer = buffer!!
            // The read and the emit share one lock, so two concurrent increments of 1 from 5 end
            // at 7, not 6.
            tryEmit((buffer[(bufferHead + (bufferLength() + bufferTail - bufferHead).toInt() - 1L).toInt() and buffer.size - 1] as Int) + delta)
        }
    }
}
