package unnamed

/**
 * A [b92] that only holds density and font scale.
 */
data class DensityImpl(
    override val density: Float,
    override val fontScale: Float
) : b92
