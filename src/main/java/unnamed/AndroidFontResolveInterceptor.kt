package unnamed

/**
 * Android implementation of [PlatformResolveInterceptor] that can be used to apply font weight
 * adjustment.
 */
internal data class AndroidFontResolveInterceptor(
    /**
     * This value should be added to the weight of the [FontWeight] used in Font matching.
     *
     * The adjusted weight is clamped to [1, 1000]. A value of 0 or [Int.MAX_VALUE] applies no
     * adjustment.
     */
    val fontWeightAdjustment: Int,
) : PlatformResolveInterceptor {
    override fun interceptFontWeight(fontWeight: FontWeight): FontWeight {
        if (fontWeightAdjustment == 0 || fontWeightAdjustment == Int.MAX_VALUE) {
            return fontWeight
        }
        // Weight 400 plus 300 gives 700, 900 plus 300 is clamped to 1000, and 100 minus 200 is
        // clamped to 1.
        return FontWeight((fontWeight.weight + fontWeightAdjustment).coerceIn(1, 1000))
    }
}
