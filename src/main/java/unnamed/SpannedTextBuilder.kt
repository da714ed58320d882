/*
 * Builds a SpannableString from the text's plain characters. Each style range becomes Android
 * spans over its start and end offsets: foreground, the nz7 helpers, StyleSpan, underline and
 * strikethrough flags, ScaleXSpan, TtsSpan and background color. Annotation ranges are then
 * filtered in a first pass and turned into verbatim TtsSpans in a second pass.
 */
@file:JvmName("sd")

package unnamed

import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.text.style.ScaleXSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.TtsSpan
import android.text.style.UnderlineSpan

fun a(
    text: vm,
    density: b92,
    fontFamilyResolver: me3.a
): SpannableString {
    val plainText = text.c
    val string = SpannableString(plainText)
    val styleRanges = text.d
    val size = styleRanges.size
    for (i in 0 until size) {
        val range = styleRanges[i]
        val spanStyle = range.a
        // Every style range must hold a gz7; any other type throws ClassCastException.
        val pos = spanStyle as gz7
        val _f = range.b
        val _s = range.c
        val composeColor = pos.a_4
        val color = composeColor.a()
        val pozTemplate = pos.b
        val pozPage = pos.c
        val pozDocument = pos.d
        val shadow = pos.j
        val textGeometricTransform = pos.k
        val platformTextStyle = pos.l
        val localeList = pos.m
        val spanStyle_1 = pos.a_4
        // keep the span's own foreground style when it already carries this color
        val foreground = if (q31.b(color, spanStyle_1.a())) spanStyle_1 else if (color != q31.i) l41(color) else wg8.a
        val style = foreground.a()
        nz7.a(string, style, _f, _s)
        nz7.b(string, pozTemplate, density, _f, _s)
        // A StyleSpan is added only when at least one of the two values is set. A missing pozPage
        // falls back to hf3.f, and a missing pozDocument value falls back to 0.
        if (pozPage != null || pozDocument != null) {
            val pozPage = pozPage ?: hf3.f
            val pozDocument = pozDocument?.a ?: 0
            val style_masked_style = StyleSpan(mh.e(pozPage, pozDocument))
            string.setSpan(style_masked_style, _f, _s, 33)
        }
        if (localeList != null) {
            val flag = localeList.a
            // Bit 0 of the flag adds underline and bit 1 adds strikethrough; for example, flag 3
            // adds both and flag 2 adds only strikethrough.
            if ((flag or 1) == flag) {
                string.setSpan(UnderlineSpan(), _f, _s, 33)
            }
            if ((flag or 2) == flag) {
                string.setSpan(StrikethroughSpan(), _f, _s, 33)
            }
        }
        if (shadow != null) {
            val scaleX = shadow.a
            val scaleXSpan = ScaleXSpan(scaleX)
            string.setSpan(scaleXSpan, _f, _s, 33)
        }
        if (textGeometricTransform != null) {
            val TtsSpan = kx4.a.a(textGeometricTransform)
            nz7.c(string, TtsSpan, _f, _s)
        }
        // No background span is added when the value equals q31.i.
        if (platformTextStyle != q31.i) {
            val backgroundColorSpan = BackgroundColorSpan(y31.f(platformTextStyle))
            string.setSpan(backgroundColorSpan, _f, _s, 33)
        }
    }
    val length = plainText.length
    val annotationRanges = text.f
    val destination = ArrayList<Any?>(annotationRanges.size)
    val size_3 = annotationRanges.size
    for (i in 0 until size_3) {
        val element = annotationRanges[i]
        val it = element as vm.a<*>
        val annotation = it.a
        // An annotation is kept only if it is an ou8 and wm.b accepts its range against 0 and the
        // text length.
        val boolean = annotation is ou8 && wm.b(0, length, it.b, it.c)
        if (boolean) {
            destination.add(element)
        }
    }
    val size_4 = destination.size
    for (i in 0 until size_4) {
        val element = destination[i]
        val it = element as vm.a<*>
        val annotation = it.a
        val speech_marks = annotation as ou8
        val _f = it.b
        val _s = it.c
        val is_z49 = speech_marks is z49
        // Every kept annotation must also be a z49; any other ou8 throws
        // NoWhenBranchMatchedException.
        if (is_z49) {
            val builder = TtsSpan.VerbatimBuilder(null)
            val effectiveRadius = builder.build()
            string.setSpan(effectiveRadius, _f, _s, 33)
        } else {
            throw NoWhenBranchMatchedException()
        }
    }
    return string
}
