/*
 * Lazily skips the first count elements of source. Chained drop calls merge into one skip count,
 * and take becomes a bounded subsequence.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlin.sequences.DropTakeSequence
import kotlin.sequences.SubSequence
import kotlin.sequences.TakeSequence

/**
 * A sequence that skips the first [count] values of the underlying [source].
 */
class TakeIterable<T>(val source: Sequence<T>, val count: Int) : Sequence<T>, DropTakeSequence<T> {
    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    /**
     * drop(3) on a skip of 2 gives a single skip of 5 over source; if the sum overflows Int, it
     * wraps this instead.
     */
    override fun drop(n: Int): Sequence<T> {
        val newCount = count + n
        return if (newCount < 0) TakeIterable(this, n)
        else TakeIterable(source, newCount)
    }

    /**
     * Yields the source elements from index count up to count + n; for example, count 2 with n 3
     * gives indices 2, 3 and 4.
     */
    override fun take(n: Int): Sequence<T> {
        val newCount = count + n
        return if (newCount < 0) TakeSequence(this, n)
        else SubSequence(source, count, newCount)
    }

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        private var left = count
        private val iterator = source.iterator()

        override fun next(): T {
            // Skipping happens on the first hasNext or next call and stops early if source runs
            // out.
            while (left > 0 && iterator.hasNext()) {
				iterator.next()
                left -= 1
            }
            return iterator.next()
        }

        override fun hasNext(): Boolean {
            while (left > 0 && iterator.hasNext()) {
                iterator.next()
                left -= 1
            }
            return iterator.hasNext()
        }
    }
}
