/*
 * Builds rounded corner shapes that use one size on all four corners, either fixed dp or fifty
 * percent.
 */
package unnamed

object CornerShapes {

    fun createRounded(radiusDp: Float): RoundedCornerShape {
        val size = FixedCornerSize(radiusDp)
        return RoundedCornerShape(size, size, size, size)
    }

    val pillShape: RoundedCornerShape = run {
        val size = PercentCornerSize(50f)
        RoundedCornerShape(size, size, size, size)
    }
}
