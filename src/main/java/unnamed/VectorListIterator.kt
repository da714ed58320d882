/*
 * A ListIterator over a PersistentVector that reads elements below the last full 32-element
 * boundary through a TrieIterator on the vector's root, and the remaining elements from the tail
 * array. It takes a modCount snapshot and checks it on every call, so outside changes are
 * detected. add, remove and set change the vector, then refresh size, the snapshot and the trie
 * iterator so this iterator can keep going.
 */
package unnamed

internal class VectorListIterator<T>(
    val vector: PersistentVector<T>,
    index: Int
) : AbstractListIterator<T>(index, vector.size) {

    /**
     * Refreshed after each change this iterator makes, so only outside changes cause a mismatch.
     */
    private var modCount = vector.modCount()
    /**
     * -1 means no element can be removed or set; add and remove reset it.
     */
    private var lastReturnedIndex = -1
    private var leafIterator: TrieIterator<T>? = null

    init {
        updateLeaf()
    }

    override fun add(element: T) {
        checkForComodification()
        vector.add(index, element)

        index++
        size = vector.size
        modCount = vector.modCount()
        lastReturnedIndex = -1
        updateLeaf()
    }

    private fun checkForComodification() {
        if (modCount != vector.modCount()) {
            ModCountErrors.throwComodification()
        }
    }

    private fun updateLeaf() {
        val root = vector.root
        // A null root means every element is in the tail, and next and previous index the tail
        // directly.
        if (root == null) {
            leafIterator = null
            return
        }

        // Number of elements in the trie: size minus one, rounded down to a multiple of 32.
        // Example: size 70 gives 64, so indices 0 to 63 come from the trie and 64 to 69 from the
        // tail.
        val maxSize = (vector.size - 1) and 0x1F.inv()
        // The trie cursor never goes past the trie's end, even when the list cursor is in the
        // tail.
        val rootSize = index.coerceAtMost(maxSize)
        // Each trie level takes 5 bits of the index, so the shift gives the height.
        val rootShift = vector.shift / 5 + 1

        // An existing trie iterator is reused and repositioned instead of being created again.
        leafIterator?.apply {
            index = rootSize
            size = maxSize
            height = rootShift

            if (path.size < height) path = arrayOfNulls(height)
            path[0] = root

            val isLeafRoot = index == size
            rootIsTail = isLeafRoot

            val startIndex = index - if (isLeafRoot) 1 else 0
            reset(startIndex, 1)
        } ?: run {
            leafIterator = TrieIterator(
                rootBuffer = root,
                index = rootSize,
                size = maxSize,
                height = rootShift
            )
        }
    }

    override fun next(): T {
        checkForComodification()
        if (!hasNext()) NoSuchElementHelper.throwNoSuchElement()

        val rootIndex = index
        lastReturnedIndex = rootIndex

        val leaf = leafIterator
        @Suppress("UNCHECKED_CAST")
        return if (leaf == null) {
            // Without a trie, the list index is the tail index.
            vector.tail[index++] as T
        } else {
            if (leaf.hasNext()) {
                index++
                leaf.next()
            } else {
                // The trie is exhausted, so the tail index is the list index minus the trie size.
                // Example: trie size 64 and index 66 read tail slot 2.
                vector.tail[index++ - leaf.size] as T
            }
        }
    }

    override fun previous(): T {
        checkForComodification()
        if (!hasPrevious()) NoSuchElementHelper.throwNoSuchElement()

        lastReturnedIndex = index - 1

        val i = index
        val leaf = leafIterator ?: run {
            @Suppress("UNCHECKED_CAST")
            return vector.tail[--index] as T
        }

        // An element before the cursor that lies past the trie's end comes from the tail, offset
        // by the trie size.
        return if (i > leaf.size) {
            @Suppress("UNCHECKED_CAST")
            vector.tail[--index - leaf.size] as T
        } else {
            index--
            leaf.previous()
        }
    }

    override fun remove() {
        checkForComodification()

        val lastIndex = lastReturnedIndex
        if (lastIndex == -1) {
            IllegalStates.throwIllegalState()
        } else {
            vector.removeAt(lastIndex)
            // After next, the cursor moves back onto the removed slot. After previous, the cursor
            // already equals that index and stays put.
            if (lastReturnedIndex < index) index = lastReturnedIndex

            size = vector.size
            modCount = vector.modCount()
            lastReturnedIndex = -1
            updateLeaf()
        }
    }

    /**
     * Allowed only after next or previous and before add or remove. The snapshot is refreshed so
     * this iterator's own write is not later reported as an outside change.
     */
    override fun set(element: T) {
        checkForComodification()
        val lastIndex = lastReturnedIndex
        if (lastIndex != -1) {
            vector[lastIndex] = element
            modCount = vector.modCount()
            updateLeaf()
        } else {
            IllegalStates.throwIllegalState()
        }
    }
}
