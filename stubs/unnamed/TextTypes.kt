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

// R8-named annotated-string span pieces that SpannedTextBuilder names (ui-text's accessibility
// spannable string): the span style `gz7`, foreground styles `wg8`/`l41`, font weight `hf3`, span
// setters `nz7`, typeface style `mh`, locale span `kx4`, range intersection `wm` and the TTS
// annotations `ou8`/`z49`.

/** A text foreground style: its colour [a] as a packed Long. */
interface wg8 {
    fun a(): Long

    companion object {
        /** The unspecified foreground. */
        val a: wg8 = l41(q31.i)
    }
}

/** A solid-colour foreground. */
class l41(private val color: Long) : wg8 {
    override fun a(): Long = color
}

/** A font weight (1..1000). */
class hf3(val a: Int) {
    companion object {
        /** The normal weight. */
        val f: hf3 = hf3(400)
    }
}

class SpanFontStyle(val a: Int)
class SpanGeometricTransform(val a: Float)
class SpanDecoration(val a: Int)
class SpanLocaleList(val a: java.util.Locale)

/** A span style: foreground, size, weight, style, geometric transform, locales, background, decoration. */
class gz7(
    val a_4: wg8 = wg8.a,
    val b: TextUnit = TextUnit.Unspecified,
    val c: hf3? = null,
    val d: SpanFontStyle? = null,
    val j: SpanGeometricTransform? = null,
    val k: SpanLocaleList? = null,
    val l: Long = q31.i,
    val m: SpanDecoration? = null
)

object nz7 {
    fun a(string: android.text.Spannable, color: Long, start: Int, end: Int) {
        if (color != q31.i) {
            string.setSpan(android.text.style.ForegroundColorSpan(y31.f(color)), start, end, 33)
        }
    }

    fun b(string: android.text.Spannable, size: TextUnit, density: Density, start: Int, end: Int) {
        if (size.isSp) {
            string.setSpan(android.text.style.AbsoluteSizeSpan(with(density) { size.toPx() }.toInt()), start, end, 33)
        }
    }

    fun c(string: android.text.Spannable, span: Any?, start: Int, end: Int) {
        if (span != null) {
            string.setSpan(span, start, end, 33)
        }
    }
}

object mh {
    /** The android.graphics.Typeface style of a weight and a font style (1 is italic). */
    fun e(weight: hf3, style: Int): Int {
        val bold = weight.a >= 600
        val italic = style == 1
        return when {
            bold && italic -> Typeface.BOLD_ITALIC
            bold -> Typeface.BOLD
            italic -> Typeface.ITALIC
            else -> Typeface.NORMAL
        }
    }
}

object kx4 {
    object a {
        fun a(localeList: SpanLocaleList): Any = android.text.style.LocaleSpan(localeList.a)
    }
}

object wm {
    /** Whether the range [rStart, rEnd) meets [lStart, lEnd), an empty range counting at its offset. */
    fun b(lStart: Int, lEnd: Int, rStart: Int, rEnd: Int): Boolean =
        maxOf(lStart, rStart) < minOf(lEnd, rEnd) ||
            (lStart <= rStart && rEnd <= lEnd) || (rStart <= lStart && lEnd <= rEnd)
}

interface ou8

class z49(val a: String) : ou8
