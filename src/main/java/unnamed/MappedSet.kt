/*
 * Presents a mutable set of From values as a set of To values without copying. Reads pass elements
 * through forward, while writes and lookups convert with backward and act on the source, so every
 * change lands in the source set.
 */
package unnamed

class MappedSet<From, To>(
    private val source: MutableSet<From>,
    private val forward: (From) -> To,
    private val backward: (To) -> From
) : MutableSet<To> {

    /**
     * Counts source elements, which matches iteration, since iteration maps each source element
     * once.
     */
    override val size: Int
        get() = source.size

    private fun toSourceList(value: Collection<To>): List<From> = value.map(backward)

    private fun toTargetList(value: Collection<From>): List<To> = value.map(forward)

    override fun add(element: To): Boolean {
        return source.add(backward(element))
    }

    override fun addAll(elements: Collection<To>): Boolean =
        source.addAll(toSourceList(elements))

    override fun clear() = source.clear()

    override fun iterator(): MutableIterator<To> {
        return object : MutableIterator<To> {

            private val inner = source.iterator()

            override fun hasNext() = inner.hasNext()

            override fun next() = forward(inner.next())

            /**
             * Removes the element last returned from the source set.
             */
            override fun remove() = inner.remove()
        }
    }

    /**
     * The argument is converted with backward before the source is touched, so removing a To value
     * removes backward(value) from the source.
     */
    override fun remove(element: To): Boolean = source.remove(backward(element))

    override fun removeAll(elements: Collection<To>): Boolean =
        source.removeAll(toSourceList(elements).toSet())

    override fun retainAll(elements: Collection<To>): Boolean =
        source.retainAll(toSourceList(elements).toSet())

    override fun contains(element: To): Boolean = source.contains(backward(element))

    override fun containsAll(elements: Collection<To>): Boolean =
        source.containsAll(toSourceList(elements))

    override fun isEmpty(): Boolean = source.isEmpty()

    /**
     * Equal when the other set and the forward-mapped source each contain all of the other's
     * elements.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is Set<*>) return false
        val mapped = toTargetList(source)
        if (other.containsAll(mapped) && mapped.containsAll(other)) return true
        return false
    }

    override fun hashCode(): Int {
        return source.hashCode()
    }

    override fun toString(): String = toTargetList(source).toString()
}
