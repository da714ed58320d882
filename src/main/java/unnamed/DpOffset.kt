/*
 * Stores an x and y offset as two float bit patterns in one Long, with Unspecified built from a
 * NaN pair. toString prints "(x, y)", formatting each coordinate with qe2.b.
 */
package unnamed

@JvmInline
value class DpOffset(val packedValue: Long) {
    override fun toString(): String {
        val value = packedValue
        val packedValueDpOffset = DpOffset.Unspecified.packedValue
        // The check compares the packed Long, so the NaN pair matches Unspecified exactly, which a
        // float comparison of NaN never would.
        val isUnspecified = value == packedValueDpOffset
        if (isUnspecified) {
            return "DpOffset.Unspecified"
        } else {
            val stringBuilder = StringBuilder("(")
            val value_2 = value
            val packedValue_1 = DpOffset.Unspecified.packedValue
            val isUnspecified_1 = value_2 == packedValue_1
            if (isUnspecified_1) {
                val msg = "DpOffset is unspecified"
                throw IllegalStateException(msg)
            } else {
                // x is packed in the high 32 bits, y in the low 32 bits
                val floatBits = (value shr 32).toInt()
                val value_2_float = Float.fromBits(floatBits)
                val s = qe2.b(value_2_float)
                val sb = stringBuilder.append(s)
                val sb1 = sb.append(", ")
                // Example: packed 0x3F80000040000000 gives x 1.0f from the high half and y 2.0f
                // from the low half, printed as "(" + qe2.b(1.0f) + ", " + qe2.b(2.0f) + ")".
                val value_2_bits = (value and 0xFFFFFFFFL).toInt()
                val value_2_float_1 = Float.fromBits(value_2_bits)
                val s1 = qe2.b(value_2_float_1)
                val sb2 = sb1.append(s1)
                val sb3 = sb2.append(')')
                val s2 = sb3.toString()
                return s2
            }
        }
    }

    companion object {
        val Unspecified: DpOffset

        init {
            val dpOffset = hu2.b(0.0f, 0.0f)
            val xf = Float.NaN
            val yf = Float.NaN
            val unspecified = hu2.b(xf, yf)
            Unspecified = DpOffset(unspecified)
        }
    }
}
