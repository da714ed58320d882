/*
 * Stores a growable list of primitive ints in an array that starts with 16 slots. Reads and writes
 * outside 0 until size go to reportIndexError; if that returns, get answers 0 and set does
 * nothing. Equality and toString look only at the first size slots, not at spare capacity.
 */
package unnamed

import kotlin.math.max

class IntList {
    @PublishedApi internal var elements = IntArray(16)

    @PublishedApi
    internal var _size = 0

    val size get() = _size

    fun add(element: Int) {
        if (elements.size < _size + 1) {
            val list = elements
            // Grows to the larger of one more slot or 1.5 times capacity, e.g. 16 slots become 24.
            elements = elements.copyOf(max(_size + 1, list.size * 3 / 2))
        }
        elements[_size++] = element
    }

    operator fun get(index: Int): Int {
        if (index < 0 || index >= _size) {
            reportIndexError("Index must be between 0 and size")
            return 0
        }
        return elements[index]
    }

    operator fun set(index: Int, value: Int) {
        if (index < 0 || index >= _size) {
            reportIndexError("Index must be between 0 and size")
            return
        }
        elements[index] = value
    }

    override fun equals(
        other: Any?
    ): Boolean = other is IntList && other.size == _size &&
            (0 until _size).all { elements[it] == other.elements[it] }

    override fun hashCode(): Int =
        (0 until _size).fold(0) { acc, i -> acc + elements[i].hashCode() * 31 }

    override fun toString(): String = (elements.take(_size)).joinToString(", ", "[", "]")
}
