package unnamed

class FrameQueue {

    val queue = OrderedSet<Frame>(SortKeyComparator())
    val lazyHolder = lazy(LazyThreadSafetyMode.NONE) { mutableMapOf<Frame, Int>() }

    /**
     * Only active frames may enter or leave the queue; any other frame hits Assertions.fail.
     */
    fun add(frame: Frame) {
        if (frame.isActive()) {
            this.queue.add(frame)
            return
        }
        Assertions.fail("Check failed.")
    }

    fun remove(frame: Frame): Boolean =
        if (frame.isActive()) {
            this.queue.remove(frame)
        } else {
            Assertions.fail("Check failed.")
            false
        }

    override fun toString(): String =
        this.queue.toString()
}
