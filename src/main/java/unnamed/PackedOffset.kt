/*
 * Value wrapper around a Long that holds two 32-bit ints. It is compared and hashed by the packed
 * Long alone and printed as its two halves.
 */
package unnamed

public class PackedOffset {
    public val packed: Long

    public constructor(l: Long) {
        this.packed = l
    }

    /**
     * Two offsets are equal only when their packed Longs match, which is consistent with hashCode.
     */
    public override fun equals(o: Any?): Boolean {
        if (o is PackedOffset) {
            val a = o.packed
            if (this.packed == a) {
                return true
            }
        }
        return false
    }

    public override fun hashCode(): Int {
        val l = this.packed
        return l.hashCode()
    }

    public override fun toString(): String {
        return formatPacked(this.packed)
    }

    public companion object {
        @JvmField
        public val ZERO: Long = PackedOffsets.pack(0, 0)

        @JvmField
        public val ZERO_INT: Int = 0

        @JvmStatic
        public fun formatPacked(l: Long): String {
            // The high 32 bits give x and the low 32 bits give y. For example, (3L shl 32) or 5L
            // splits into x 3 and y 5, and a low half of 0xFFFFFFFF reads as y -1 after toInt.
            val x = (l shr 32).toInt()
            val y = (0xFFFFFFFFL and l).toInt()
            return StringBuilders.finish(StringBuilder("(").append(x).append(", "), y, ')')
        }
    }
}
