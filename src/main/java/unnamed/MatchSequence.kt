/*
 * Lazily splits input into the ranges that lie between matches found by nextMatch, which returns a
 * match's start index and length, or null when there are no more. The iterator computes one range
 * ahead in calculateNext, and hasNext and next hand it out through nextState.
 */
package unnamed

class MatchSequence(
    val input: CharSequence,
    val limit: Int,
    val nextMatch: (CharSequence, Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {
    override fun iterator(): Iterator<IntRange> = object : Iterator<IntRange> {
        var nextState = -1 // -1 for unknown, 0 for done, 1 for continue
        var nextItem: IntRange? = null
        var currentStartIndex = 0.coerceIn(0, input.length)
        var nextSearchIndex = currentStartIndex
        var counter = 0

        // Finds the range before the next match, or the rest of the input after the last one.
        fun calculateNext() {
            if (nextSearchIndex < 0) {
                nextState = 0
                nextItem = null
                return
            }

            // With a positive limit, the limit-th range takes the whole rest of the input, so at
            // most limit ranges come out; e.g. limit 2 on "a,b,c" split at "," gives 0..0 and then
            // 2..4.
            if (limit > 0 && ++counter >= limit || nextSearchIndex > input.length) {
                nextItem = currentStartIndex..input.lastIndex
                nextSearchIndex = -1
            } else {
                val match = nextMatch(input, nextSearchIndex)
                if (match == null) {
                    // With no further match, the rest of the input, possibly empty, becomes the
                    // final range.
                    nextItem = currentStartIndex..input.lastIndex
                    nextSearchIndex = -1
                } else {
                    val (index, length) = match
                    nextItem = currentStartIndex until index
                    currentStartIndex = index + length
                    // A zero-length match moves the search one index past it, so the same spot is
                    // not found again; once that passes input.length, the branch above returns the
                    // rest.
                    nextSearchIndex = currentStartIndex + if (length == 0) 1 else 0
                }
            }
            nextState = 1
        }

        override fun hasNext(): Boolean {
            if (nextState == -1)
                calculateNext()
            return nextState == 1
        }

        override fun next(): IntRange {
            if (nextState == -1)
                calculateNext()

            if (nextState == 0)
                throw NoSuchElementException()
            val result = nextItem as IntRange
            nextItem = null
            nextState = -1
            return result
        }
    }
}
