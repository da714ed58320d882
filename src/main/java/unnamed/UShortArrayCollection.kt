/*
 * Wraps a ShortArray as a read-only Collection<UShort>, reading each stored 16-bit value as
 * unsigned; the iterator walks the array by index.
 */
package unnamed

@Suppress("INLINE_CLASS_DEPRECATED")
inline class UShortArrayCollection(val storage: ShortArray) : Collection<UShort> {
    override val size: Int
        get() = storage.size

    override fun contains(element: UShort): Boolean = storage.contains(element.toShort())

    /**
     * Any element that is not a UShort makes the result false; an empty collection gives true.
     */
    override fun containsAll(elements: Collection<UShort>): Boolean =
        (elements as Collection<*>).all { it is UShort && contains(it) }

    override fun isEmpty(): Boolean = size == 0

    override fun iterator(): Iterator<UShort> = ShortArrayIterator(storage)

    override fun toString(): String = "UShortArray(storage=" + storage.contentToString() + ")"

    class ShortArrayIterator(private val storage: ShortArray) : Iterator<UShort> {
        var index: Int = 0

        override fun hasNext() = index < storage.size

        /**
         * Once the array is exhausted, next throws NoSuchElementException with the current index.
         */
        override fun next() = if (index < storage.size) storage[index++].toUShort() else throw NoSuchElementException("$index")
    }
}
