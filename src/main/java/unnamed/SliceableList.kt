/*
 * Lets a list be sliced into views that read through to the original source. SubList keeps only an
 * offset and a length, and slicing a SubList again adds offsets onto the same source instead of
 * wrapping one view in another.
 */
package unnamed

interface SliceableList<out E> : List<E> {

    /**
     * A view of [source] from [fromIndex] up to but not including the given end index.
     */
    class SubList<E>(
        val source: SliceableList<E>,
        val fromIndex: Int,
        toIndex: Int,
    ) : AbstractList<E>(), SliceableList<E> {
        val length: Int

        init {
            IndexChecks.checkRangeIndexes(fromIndex, toIndex, source.size)
            length = toIndex - fromIndex
        }

        override fun get(index: Int): E {
            IndexChecks.checkElementIndex(index, length)
            return source[fromIndex + index]
        }

        override val size: Int
            get() = length

        override fun subList(fromIndex: Int, toIndex: Int): List<E> {
            IndexChecks.checkRangeIndexes(fromIndex, toIndex, length)
            // Offsets are relative to this view: with fromIndex 2, subList(1, 3) becomes
            // SubList(source, 3, 5).
            return SubList(source, this.fromIndex + fromIndex, this.fromIndex + toIndex)
        }
    }
}
