package unnamed

import kotlinx.atomicfu.atomic
import kotlinx.atomicfu.loop

abstract class RefCountedSegment<S : RefCountedSegment<S>>(
    @JvmField val segmentId: Long,
    prev: S?,
    startFrom: Int
) : ChainNode<S>(prev), Removable {
    /**
     * This property contains the segment state: the pointer count is kept above [POINTERS_SHIFT],
     * the lower bits are counted up as slots get cleaned. When the state equals the number of slots
     * and a next node exists, this segment should be removed.
     */
    private val cleanedAndPointers = atomic(startFrom shl POINTERS_SHIFT)

    final override val isRemoved: Boolean
        get() = cleanedAndPointers.value == getNumberOfSlots() && nextNode() != null

    abstract fun getNumberOfSlots(): Int

    abstract fun onSlotCancelled(index: Int, context: SlotContext)

    /**
     * Decrements the pointer count and returns whether this segment can now be removed.
     */
    fun releasePointer(): Boolean {
        // Subtracts 65536. The result can equal getNumberOfSlots() only when no pointers remain
        // and every slot is cleaned.
        val updated = cleanedAndPointers.addAndGet(-1 shl POINTERS_SHIFT)
        return updated == getNumberOfSlots() && nextNode() !== null
    }

    /**
     * Increments the lower counter and removes this segment once the state equals the number of slots.
     */
    fun incrementPointers() {
        // Adds one to the low 16 bits. It removes the segment once those bits reach the slot count
        // and no pointers remain.
        val updated = cleanedAndPointers.incrementAndGet()
        if (updated == getNumberOfSlots()) {
            remove()
        }
    }

    /**
     * Increments the number of pointers unless this segment should be removed.
     */
    fun tryIncrementPointers(): Boolean {
        cleanedAndPointers.loop { cur ->
            if (cur == getNumberOfSlots() && nextNode() !== null) return false // this segment should be removed
            // If another thread changed the state after the check, the compareAndSet fails and the
            // loop rereads and checks again.
            if (cleanedAndPointers.compareAndSet(cur, cur + (1 shl POINTERS_SHIFT))) return true
        }
    }
}

/**
 * Slot counts must stay below 65536, or the low counter would spill into the pointer bits.
 */
private const val POINTERS_SHIFT = 16
