/*
 * Iterates an integer progression from start towards end by step, counting down when step is
 * negative.
 */
package unnamed

class IntRangeIterator(start: Int, val end: Int, val step: Int) :
    IntIterator() {

    var hasRemaining = if (step > 0) start <= end else start >= end

    // An empty progression starts at its end value.
    var nextValue = if (hasRemaining) start else end

    override fun hasNext(): Boolean = hasRemaining

    override fun nextInt(): Int {
        val value = nextValue
        // Iteration stops only when a value equals end exactly, so end must be reachable from
        // start by whole steps; start 1, end 7, step 3 yields 1, 4, 7.
        if (value == end) {
            if (!hasRemaining) {
                throwNoSuchElement()
                return 0
            }
            hasRemaining = false
        } else nextValue = value + step
        return value
    }
}
