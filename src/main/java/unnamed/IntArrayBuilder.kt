/*
 * Holds ints in a growable backing array and exposes only the first size entries.
 */
package unnamed

class IntArrayBuilder : BufferBase<IntArray>() {
    lateinit var data: IntArray
    private var size = 0

    override fun toArray(): IntArray = data.copyOf(size)

    override fun getSize(): Int = size

    override fun ensureCapacity(expected: Int) {
        if (data.size < expected) {
            // Grows to the larger of double the length or expected, so length 4 and expected 10
            // give 10.
            data = data.copyOf(maxOf(data.size * 2, expected))
        }
    }
}
