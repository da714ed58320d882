/*
 * Value class over a packed Long whose bits 32 to 39 select a unit type and whose low 32 bits hold
 * a float, described as sp, em, Unspecified or Invalid.
 */
package unnamed

@JvmInline
value class TextUnitValue(
    val packedValue: Long,
) {

    override fun toString(): String = describe(packedValue)

    companion object {

        val Unspecified: Long = TextUnitFactory.pack(0L, Float.NaN)

        // Bits 32 to 39 index TYPE_TABLE; for example, 0x1_00000000 gives index 1, whose typeBits
        // are 4294967296L, and indexes above 2 throw.
        fun getType(packedValue: Long): Long = TYPE_TABLE[((packedValue and TYPE_MASK) ushr 32).toInt()].typeBits

        // The low 32 bits are reinterpreted as raw float bits.
        fun getValue(packedValue: Long): Float = Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())

        fun describe(packedValue: Long): String = with(getType(packedValue)) {
            when {
                TextUnitType.sameType(this, 0L) -> "Unspecified"
                TextUnitType.sameType(this, 4294967296L) -> "${getValue(packedValue)}.sp"
                TextUnitType.sameType(this, 8589934592L) -> "${getValue(packedValue)}.em"
                else -> "Invalid"
            }
        }

        fun packedEquals(a: Long, b: Long): Boolean = a == b

        private const val TYPE_MASK = 0xFF00000000
        val TYPE_TABLE = arrayOf(
            TextUnitType(0L),
            TextUnitType(4294967296L),
            TextUnitType(8589934592L)
        )
    }
}
