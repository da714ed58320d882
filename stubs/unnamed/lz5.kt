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
