/*
 * Converts packed sizes between units using density and fontScale; toPx accepts only the sp unit
 * type and errors on any other, while toDp passes UNSPECIFIED through unchanged.
 */
package unnamed

interface DensityScope {
    val density: Float
    val fontScale: Float

    fun toPx(fontSize: Long): Float {
        // 4294967296L is the packed unit type of sp values
        if (TextUnitTypes.isSame(TextUnitBits.type(fontSize), 4294967296L)) {
            return TextUnitBits.value(fontSize) * fontScale * density
        }
        error("Only Sp can convert to Px")
    }

    fun Float.px(): Int {
        val value = dpToSp(this)
        // Infinite results map to Int.MAX_VALUE because rounding can't represent them; finite ones
        // go through Rounding.round.
        return if (value.isInfinite()) Int.MAX_VALUE else Rounding.round(value)
    }

    fun dpToSp(pixels: Float): Float = pixels * density

    fun toDp(pixels: Long): Long = if (pixels == DpSizeBits.UNSPECIFIED) SizeValues.UNSPECIFIED else SizePacking.pack(
        dpToSp(DpSizeBits.width(pixels)),
        dpToSp(DpSizeBits.height(pixels))
    )

}
