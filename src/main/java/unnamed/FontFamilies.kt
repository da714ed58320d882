/*
 * Base type for font families, with a functional interface that resolves a family, weight, style
 * and synthesis value to a typeface state, and a shared Default family in the companion.
 */
package unnamed

/**
 * Font families API.
 */
abstract class FontFamilies {

    fun interface TypefaceResolver {
        fun resolve(fontFamily: FontFamilies, weight: TextWeight, style: Int, synthesis: Int): TypefaceState?
    }

    companion object {
        @JvmField
        val Default = DefaultFamily()

        init {
            NamedFontFamily("sans-serif", "FontFamily.SansSerif")
            NamedFontFamily("serif", "FontFamily.Serif")
            NamedFontFamily("monospace", "FontFamily.Monospace")
            NamedFontFamily("cursive", "FontFamily.Cursive")
        }
    }
}
