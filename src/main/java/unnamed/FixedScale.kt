/*
 * A ScaleMetrics that ignores both sizes and always returns 1.0 on each axis, packed by
 * packFloats. All instances are equal and share one constant hash.
 */
package unnamed

class FixedScale : ScaleMetrics {
    override fun computeScale(
        intrinsicSize: Long,
        availableSize: Long
    ): Long = packFloats(1.0f, 1.0f)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FixedScale) return false

        return true
    }

    override fun hashCode(): Int = 1.0f.hashCode()

    override fun toString() = "FixedScale(value=1.0)"
}
