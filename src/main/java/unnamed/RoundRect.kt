/*
 * Represents a rectangle given by float edges, with one packed Long radius per corner read through
 * CornerRadiusUtils. Width and height are computed from the edges on each read. Equality compares
 * edges with Float.compareTo and radii with CornerRadiusUtils.isEqual, and toString shortens its
 * output when all corners agree. The companion's init block runs once and builds a radius from the
 * X and Y of CornerRadiusUtils.ZERO.
 */
package unnamed

class RoundRect(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float,
    val topLeftCornerRadius: Long,
    val topRightCornerRadius: Long,
    val bottomRightCornerRadius: Long,
    val bottomLeftCornerRadius: Long,
) {

    /**
     * Not clamped, so a right edge below the left gives a negative width, e.g. left 10 and right 4
     * give -6.
     */
    val width: Float
        get() = right - left

    val height: Float
        get() = bottom - top

    companion object {
        init {
            val _dummy = CornerRadiusUtils.ZERO
            CornerRadiusFactory.create(CornerRadiusUtils.getX(_dummy), CornerRadiusUtils.getY(_dummy))
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoundRect) return false

        // compareTo treats NaN as equal to NaN and 0.0f as different from -0.0f, which matches how
        // Float.hashCode treats them.
        if (left.compareTo(other.left) != 0) return false
        if (top.compareTo(other.top) != 0) return false
        if (right.compareTo(other.right) != 0) return false
        if (bottom.compareTo(other.bottom) != 0) return false

        if (!CornerRadiusUtils.isEqual(topLeftCornerRadius, other.topLeftCornerRadius)) return false
        if (!CornerRadiusUtils.isEqual(topRightCornerRadius, other.topRightCornerRadius)) return false
        if (!CornerRadiusUtils.isEqual(bottomRightCornerRadius, other.bottomRightCornerRadius)) return false
        if (!CornerRadiusUtils.isEqual(bottomLeftCornerRadius, other.bottomLeftCornerRadius)) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from left's hash times 31 and folds in the other edges and three radii in
        // declaration order with multiplier 31; the last radius's hash is added without another
        // multiply.
        var result = left.hashCode() * 31
        result = HashUtils.combine(top, result, 31)
        result = HashUtils.combine(right, result, 31)
        result = HashUtils.combine(bottom, result, 31)
        val values = CornerRadiusUtils.marker
        result = LongHashUtils.combine(result, 31, topLeftCornerRadius)
        result = LongHashUtils.combine(result, 31, topRightCornerRadius)
        result = LongHashUtils.combine(result, 31, bottomRightCornerRadius)
        return bottomLeftCornerRadius.hashCode() + result
    }

    override fun toString(): String {
        val rect = FloatFormat.format(left) + ", " + FloatFormat.format(top) + ", " +
                FloatFormat.format(right) + ", " + FloatFormat.format(bottom)

        // When all four radii are equal, only the top-left one is printed: radius X 4 and Y 4 give
        // one radius field, while X 4 and Y 2 give separate x and y fields.
        if (CornerRadiusUtils.isEqual(topLeftCornerRadius, topRightCornerRadius) &&
            CornerRadiusUtils.isEqual(topRightCornerRadius, bottomRightCornerRadius) &&
            CornerRadiusUtils.isEqual(bottomRightCornerRadius, bottomLeftCornerRadius)
        ) {
            if (CornerRadiusUtils.getX(topLeftCornerRadius) == CornerRadiusUtils.getY(topLeftCornerRadius)) {
                return "RoundRect(rect=$rect, radius=${FloatFormat.format(CornerRadiusUtils.getX(topLeftCornerRadius))})"
            }
            return "RoundRect(rect=$rect, x=${FloatFormat.format(CornerRadiusUtils.getX(topLeftCornerRadius))}, y=${FloatFormat.format(
                CornerRadiusUtils.getY(
                    topLeftCornerRadius
                )
            )})"
        } else {
            // Corners that differ are each printed through CornerRadiusUtils.describe.
            return "RoundRect(rect=$rect, topLeft=${CornerRadiusUtils.describe(topLeftCornerRadius)}, " +
                    "topRight=${CornerRadiusUtils.describe(topRightCornerRadius)}, " +
                    "bottomRight=${CornerRadiusUtils.describe(bottomRightCornerRadius)}, " +
                    "bottomLeft=${CornerRadiusUtils.describe(bottomLeftCornerRadius)})"
        }
    }
}
