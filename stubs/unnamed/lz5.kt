/*
 * Stands in for the R8-renamed packed 2-D offset of the UI toolkit (x in the high 32 bits, y in the
 * low 32 bits, as float bits, in [packed]); HistoricalChange prints one with f(), the tap detector
 * passes one to its callbacks.
 */
package unnamed

class lz5(@JvmField val packed: Long) {
    companion object {
        /** The zero offset. */
        const val b: Long = 0L

        /** x and y of a packed offset (DrawCommands). */
        fun b(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

        fun c(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())

        /** The sum and difference of two packed offsets (NestedScrollCoroutineNode). */
        fun e(first: Long, second: Long): Long = pack(b(first) + b(second), c(first) + c(second))

        fun d(first: Long, second: Long): Long = pack(b(first) - b(second), c(first) - c(second))

        private fun pack(x: Float, y: Float): Long =
            (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)

        fun f(packed: Long): String {
            val x = Float.fromBits((packed shr 32).toInt())
            val y = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
            if (x.isNaN() && y.isNaN()) {
                return "Offset.Unspecified"
            }
            return "Offset(" + String.format(java.util.Locale.ROOT, "%.1f", x) + ", " + String.format(java.util.Locale.ROOT, "%.1f", y) + ")"
        }
    }
}
