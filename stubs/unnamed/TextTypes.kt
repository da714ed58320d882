/*
 * Stands in for renamed text internals that TextLayoutController and FontLoaderBlock name: the
 * foundation text state with its layout parameters, the selection registrar (CancelableJob) and its
 * selection check, ui-text's private span and paragraph defaults, and the font-family request, family
 * kinds, typeface resolver and result of the font resolver, and the selectable marker (members called
 * only, simple bodies).
 */
package unnamed

import android.graphics.Typeface
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.MultiParagraphIntrinsics
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

class TextParams(
    val text: AnnotatedString,
    val style: TextStyle,
    val maxLines: Int,
    val softWrap: Boolean,
    val overflow: TextOverflow,
    val density: Density,
    val fontResolver: FontFamily.Resolver,
    val placeholders: List<AnnotatedString.Range<Placeholder>>
) {
    var intrinsics: MultiParagraphIntrinsics? = null
    var intrinsicsDirection: LayoutDirection? = null
}

class TextState(var params: TextParams, val selectionId: Long) {
    var onLayout: (TextLayoutResult) -> Unit = {}
    val drawInvalidation: MutableState<Unit> = mutableStateOf(Unit, neverEqualPolicy())
    var lastLayout: TextLayoutResult? = null
    var coordinates: LayoutCoordinates? = null
    var lastWindowPosition: Offset = Offset.Zero
}

open class CancelableJob {
    val selectionIds: MutableSet<Long> = HashSet()
    open fun cancel() {}
    open fun updatePosition() {}
    open fun pause() {}
}

fun hasSelection(job: CancelableJob?, selectionId: Long): Boolean =
    job != null && selectionId in job.selectionIds

val DefaultColor: Color = Color.Black
val DefaultFontSize: TextUnit = 14.sp
val DefaultLetterSpacing: TextUnit = 0.sp
val DefaultBackgroundColor: Color = Color.Transparent
val DefaultLineHeight: TextUnit = TextUnit.Unspecified

class FontFamilyWrapper(val fontFamily: Any?, val fontWeight: FontWeight, val fontStyle: FontStyle)

class FontFamilyCustom
class FontFamilyTypeface
class FontFamilyRemote(val name: String)
class FontFamilyResource

class FontTypefaceResolver {
    fun createDefault(fontWeight: FontWeight, fontStyle: FontStyle): Typeface =
        Typeface.create(Typeface.DEFAULT, if (fontStyle == FontStyle.Italic) Typeface.ITALIC else Typeface.NORMAL)

    fun createNamed(family: FontFamilyRemote, fontWeight: FontWeight, fontStyle: FontStyle): Typeface =
        Typeface.create(family.name, if (fontStyle == FontStyle.Italic) Typeface.ITALIC else Typeface.NORMAL)
}

class FontFamilyAdapter(val typefaceResolver: FontTypefaceResolver = FontTypefaceResolver())

class FontRequestHolder(val familyAdapter: FontFamilyAdapter = FontFamilyAdapter())

sealed interface FontResult {
    class Immutable(val value: Any) : FontResult
}

interface Selectable
