/*
 * Predicates over a PointerRecord's released and pressed flags, plus bounds tests of its position
 * against a packed size, widened on every side by a slop for pointer type 1.
 */
package unnamed

object PointerChecks {

    @JvmStatic
    fun PointerRecord.isReleasedAndPressed(): Boolean = !released && pressed

    @JvmStatic
    fun PointerRecord.isDraggingOutOfBounds(): Boolean = !isInBounds && released && !pressed

    @JvmStatic
    fun PointerRecord.isReleasedUnmoved(): Boolean = released && !pressed

    /**
     * Two nulls or the same object match by identity, and a null first never equals a non-null
     * second.
     */
    @JvmStatic
    fun equalsOrBothNull(first: Any?, second: Any?): Boolean = first === second || first != null && first == second

    // size packs the width into the high 32 bits and the height into the low 32 bits
    @JvmStatic
    fun PointerRecord.isOutOfBounds(size: Long): Boolean {
        val pos = position
        val x = pos.x
        val y = pos.y
        val width = (size shr 32).toInt()
        val height = (size and 0xffffffffL).toInt()
        return x < 0f || x > width || y < 0f || y > height
    }

    @JvmStatic
    fun PointerRecord.isOutOfBoundsWithSlop(size: Long, slop: Size): Boolean {
        if (pointerType == 1) {
            val pos = position
            val x = pos.x
            val y = pos.y
            val slopWidth = slop.width
            val slopHeight = slop.height
            val left = -slopWidth
            val right = slopWidth + (size shr 32).toInt()
            val top = -slopHeight
            val bottom = slopHeight + (size and 0xffffffffL).toInt()
            // Comparisons are strict, so the edges count as inside; example, size 100x50 with slop
            // 8x8 gives x from -8 to 108, so x=105 stays inside.
            return x < left || x > right || y < top || y > bottom
        }
        return isOutOfBounds(size)
    }
}
