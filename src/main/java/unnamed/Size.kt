package unnamed

import kotlin.math.abs

/**
 * A two dimensional size packed into a single [Long].
 */
@JvmInline
value class Size internal constructor(val packedValue: Long) {
    /**
     * The horizontal aspect of a size, kept in the high 32 bits
     */
    val width: Float
        get() {
            // Compares raw bits because Unspecified is NaN, and NaN never equals itself as a
            // float.
            check(packedValue != Unspecified.packedValue) { "Size is unspecified" }
            // The high 32 bits are float bits, e.g. 1.0f is 0x3F800000.
            return Float.fromBits((packedValue shr 32).toInt())
        }

    /**
     * The vertical aspect of a size, kept in the low 32 bits
     */
    val height: Float
        get() {
            check(packedValue != Unspecified.packedValue) { "Size is unspecified" }
            return Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())
        }

    /**
     * The smallest dimension of this [Size], i.e. `min(abs(width), abs(height))`
     */
    val minDimension: Float
        get() = minOf(abs(width), abs(height))

    /**
     * Whether this size encloses a non-zero area.
     * Negative areas are considered empty.
     */
    inline val isEmpty: Boolean
        get() = width <= 0.0f || height <= 0.0f

    /**
     * Checks for Unspecified first, since reading width or height on it throws.
     */
    override fun toString() =
        if (packedValue != Unspecified.packedValue) {
            "Size(${width.toStringAsFixed(1)}, ${height.toStringAsFixed(1)})"
        } else {
            "Size.Unspecified"
        }

    companion object {

        /**
         * Returns a [Size] with a zero [width] and [height].
         */
        val Zero: Size = Size(pack(0.0f, 0.0f))

        /**
         * Returns a [Size] with a [Float.NaN] [width] and [height].
         */
        val Unspecified: Size = Size(pack(Float.NaN, Float.NaN))
    }
}
