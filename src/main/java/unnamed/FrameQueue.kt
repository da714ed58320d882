/*
 * Keeps frames in an OrderedSet sorted by SortKeyComparator; add and remove act only on frames
 * whose isActive() is true and otherwise call Assertions.fail.
 */
package unnamed

class FrameQueue {

    val queue = OrderedSet<fr4>(SortKeyComparator())
    val lazyHolder = lazy(LazyThreadSafetyMode.NONE) { mutableMapOf<fr4, Int>() }

    fun add(frame: fr4) {
        if (frame.isActive()) {
            this.queue.add(frame)
            return
        }
        Assertions.fail("Check failed.")
    }

    fun remove(frame: fr4): Boolean =
        if (frame.isActive()) {
            this.queue.remove(frame)
        } else {
            Assertions.fail("Check failed.")
            false
        }

    override fun toString(): String =
        this.queue.toString()
}
