/*
 * Groups three RippleAlpha presets and a lazily computed default whose provider, InsetsProvider,
 * returns ContentColorProvider.
 */
package unnamed

object InsetDefaults {
    val lazyDefaultInsets = LazyValue(InsetsProvider)
    val largeInsets: RippleAlpha = RippleAlpha(0.16f, 0.24f, 0.08f, 0.24f)
    val mediumInsets: RippleAlpha = RippleAlpha(0.08f, 0.12f, 0.04f, 0.12f)
    /**
     * Matches mediumInsets except for the last value, 0.1f instead of 0.12f.
     */
    val smallInsets: RippleAlpha = RippleAlpha(0.08f, 0.12f, 0.04f, 0.1f)

    object InsetsProvider : Function0<Any> {

        override fun invoke(): Any {
            return ContentColorProvider
        }
    }
}
