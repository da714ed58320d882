/*
 * Resolves a typeface for a font request, as a function whose argument is ignored. A null or
 * FontFamilyTypeface family gets the resolver's default typeface for the requested weight and
 * style, and a remote family gets a named one; the typeface is wrapped in FontResult.Immutable.
 * Custom and resource families, and any other type, end in an exception.
 */
package unnamed

import android.graphics.Typeface

internal class FontLoaderBlock(
    private val fontResolver: FontRequestHolder,
    private val request: FontFamilyWrapper
) : Function1<Any?, Any?> {
    override fun invoke(callback: Any?): Any? {
        val request = request
        val font = request.fontFamily
        if (font is FontFamilyCustom) {
            throw NullPointerException()
        }
        val resolver = fontResolver.familyAdapter.typefaceResolver
        val fontStyle = request.fontStyle
        val fontWeight = request.fontWeight

        val result: FontResult.Immutable? = run {
            val typeface: Typeface = when (font) {
                null, is FontFamilyTypeface -> resolver.createDefault(fontWeight, fontStyle)
                is FontFamilyRemote -> resolver.createNamed(font, fontWeight, fontStyle)
                else -> {
                    if (font is FontFamilyResource) {
                        throw NullPointerException()
                    }
                    return@run null
                }
            }
            FontResult.Immutable(typeface)
        }
        // Families of any unlisted type reach here as null and raise IllegalStateException through
        // error.
        return result ?: error("Could not load font")
    }
}
