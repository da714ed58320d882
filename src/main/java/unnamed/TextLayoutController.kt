/*
 * Measures, draws and exposes to semantics a text held in a TextState. The measure policy reuses
 * the last MultiParagraph when the text, the layout-affecting style, placeholders, line settings,
 * density, direction, font resolver and the relevant constraints are unchanged. Otherwise it
 * resolves every unset style attribute, builds or reuses intrinsics and lays out a new
 * MultiParagraph. Either way the result goes into state.lastLayout, which the draw modifier paints
 * and the semantics modifier reports, so neither has anything before the first measure.
 * Positioning stores the coordinates and, while a selection is active, passes window moves to the
 * pending job.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.runtime.RememberObserver
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.semantics.getTextLayoutResult
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.MultiParagraphIntrinsics
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextPainter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextForegroundStyle
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.constrain
import androidx.compose.ui.unit.isUnspecified
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * Of the RememberObserver callbacks, only onRemembered does anything.
 */
class TextLayoutController(state: TextState) : RememberObserver {
    val state: TextState
    /**
     * Cancelled when the measured text changes, told of window moves while a selection is active,
     * and paused when remembered.
     */
    var pendingJob: CancelableJob? = null
    var selectable: Selectable? = null
    val measurePolicy: MeasurePolicy
    val drawModifier: Modifier
    var semanticsModifier: Modifier
    var selectionModifier: Modifier

    init {
        this.state = state
        measurePolicy = object : MeasurePolicy {
            override fun MeasureScope.measure(
                measurables: List<Measurable>,
                constraints: Constraints
            ): MeasureResult {
                // Read before anything is changed, so the new result can later be compared with
                // the previous one.
                val lastLayout = state.lastLayout
                val textParams = state.params
                val direction = layoutDirection
                val overflow = textParams.overflow
                val softWrap = textParams.softWrap
                val maxLines = textParams.maxLines
                val style = textParams.style
                val layoutResult: TextLayoutResult = run {
                    // Reuse the previous paragraph when nothing that affects the layout has changed
                    if (lastLayout != null) {
                        val lastParagraph = lastLayout.multiParagraph
                        val lastInput = lastLayout.layoutInput
                        val text = textParams.text
                        val placeholders = textParams.placeholders
                        val density = textParams.density
                        val fontResolver = textParams.fontResolver
                        // When the intrinsics report stale resolved fonts, the cached paragraph is
                        // never reused.
                        if (!lastParagraph.intrinsics.hasStaleResolvedFonts) {
                            val lastConstraints = lastInput.constraints
                            if (lastInput.text == text) {
                                val lastStyle = lastInput.style
                                // Only the span style's layout-affecting attributes must match, so
                                // a color-only change still reuses the paragraph. maxWidth and
                                // maxHeight only count when the text can wrap or ellipsize.
                                // Example: with softWrap false and Clip, maxWidth going from 200
                                // to 300 reuses the paragraph; with softWrap true it does not.
                                if ((lastStyle === style ||
                                            lastStyle.paragraphStyle == style.paragraphStyle &&
                                            lastStyle.spanStyle.hasSameLayoutAffectingAttributes(style.spanStyle)) &&
                                    lastInput.placeholders == placeholders && lastInput.maxLines == maxLines &&
                                    lastInput.softWrap == softWrap && lastInput.overflow == overflow &&
                                    lastInput.density == density && lastInput.layoutDirection == direction &&
                                    lastInput.fontFamilyResolver == fontResolver &&
                                    constraints.minWidth == lastConstraints.minWidth &&
                                    (!softWrap && overflow != TextOverflow.Ellipsis ||
                                            constraints.maxWidth == lastConstraints.maxWidth &&
                                            constraints.maxHeight == lastConstraints.maxHeight)
                                ) {
                                    // Keeps the old input but takes the current style and
                                    // constraints, so paint-only changes reach the painter through
                                    // the result.
                                    val input = TextLayoutInput(
                                        lastInput.text,
                                        textParams.style,
                                        lastInput.placeholders,
                                        lastInput.maxLines,
                                        lastInput.softWrap,
                                        lastInput.overflow,
                                        lastInput.density,
                                        lastInput.layoutDirection,
                                        lastInput.fontFamilyResolver,
                                        constraints
                                    )
                                    // The paragraph size is rounded up and then clamped to the new
                                    // constraints. Example: width 120.3 becomes 121, and then 100
                                    // if maxWidth is now 100.
                                    val size = constraints.constrain(
                                        IntSize(ceil(lastParagraph.width).toInt(), ceil(lastParagraph.height).toInt())
                                    )
                                    return@run TextLayoutResult(input, lastParagraph, size)
                                }
                            }
                        }
                    }

                    // Intrinsics are rebuilt when there are none yet, when the layout direction
                    // differs from the one recorded with them, or when their fonts are stale.
                    var intrinsics = textParams.intrinsics
                    if (intrinsics == null || direction != textParams.intrinsicsDirection ||
                        intrinsics.hasStaleResolvedFonts
                    ) {
                        // Recording the direction makes the next measure in the same direction
                        // keep these intrinsics.
                        textParams.intrinsicsDirection = direction
                        val text = textParams.text

                        // Resolve unset span attributes to their defaults
                        val spanStyle = style.spanStyle
                        val fontSize = spanStyle.fontSize
                        val letterSpacing = spanStyle.letterSpacing
                        val background = spanStyle.background
                        // Each unset span attribute becomes a default: normal weight, the default
                        // family, empty feature settings, the current locale, no decoration and no
                        // shadow.
                        val resolvedSpanStyle = SpanStyle(
                            spanStyle.textForegroundStyle.takeOrElse { TextForegroundStyle.from(DefaultColor) },
                            if (fontSize.isUnspecified) DefaultFontSize else fontSize,
                            spanStyle.fontWeight ?: FontWeight.Normal,
                            FontStyle(spanStyle.fontStyle?.value ?: 0),
                            FontSynthesis(spanStyle.fontSynthesis?.value ?: 1),
                            spanStyle.fontFamily ?: FontFamily.Default,
                            spanStyle.fontFeatureSettings ?: "",
                            if (letterSpacing.isUnspecified) DefaultLetterSpacing else letterSpacing,
                            BaselineShift(spanStyle.baselineShift?.multiplier ?: 0.0f),
                            spanStyle.textGeometricTransform ?: TextGeometricTransform.None,
                            spanStyle.localeList ?: LocaleList.current,
                            if (background == Color.Unspecified) DefaultBackgroundColor else background,
                            spanStyle.textDecoration ?: TextDecoration.None,
                            spanStyle.shadow ?: Shadow.None
                        )

                        // Resolve unset paragraph attributes; content-based text direction
                        // falls back to the layout direction
                        val paragraphStyle = style.paragraphStyle
                        val lineHeight = paragraphStyle.lineHeight
                        val textDirection = paragraphStyle.textDirection
                        // A direction value of 3 becomes 4 under Ltr or 5 under Rtl, a missing
                        // direction becomes 1 or 2 the same way, and any other value is kept.
                        val resolvedDirection = if (textDirection != null && textDirection.value == 3) {
                            when (direction) {
                                LayoutDirection.Ltr -> 4
                                LayoutDirection.Rtl -> 5
                            }
                        } else if (textDirection == null) {
                            when (direction) {
                                LayoutDirection.Ltr -> 1
                                LayoutDirection.Rtl -> 2
                            }
                        } else {
                            textDirection.value
                        }
                        // A missing alignment becomes value 5, a missing line height becomes
                        // DefaultLineHeight and a missing indent becomes TextIndent.None.
                        val resolvedParagraphStyle = ParagraphStyle(
                            TextAlign(paragraphStyle.textAlign?.value ?: 5),
                            TextDirection(resolvedDirection),
                            if (lineHeight.isUnspecified) DefaultLineHeight else lineHeight,
                            paragraphStyle.textIndent ?: TextIndent.None,
                            null
                        )

                        intrinsics = MultiParagraphIntrinsics(
                            text,
                            TextStyle(resolvedSpanStyle, resolvedParagraphStyle),
                            textParams.placeholders,
                            textParams.density,
                            textParams.fontResolver
                        )
                    }
                    // Stored back so later measures can reuse the intrinsics without resolving the
                    // style again.
                    textParams.intrinsics = intrinsics

                    val minWidth = constraints.minWidth
                    // The bounded max width is used only when the text wraps or ellipsizes;
                    // otherwise the width is unlimited, so each line stays unbroken.
                    var maxWidth = if ((softWrap || overflow == TextOverflow.Ellipsis) && constraints.hasBoundedWidth) {
                        constraints.maxWidth
                    } else {
                        Int.MAX_VALUE
                    }
                    // No wrapping with ellipsis forces one line, so overflowing text ends in an
                    // ellipsis on that single line.
                    val lines = if (!softWrap && overflow == TextOverflow.Ellipsis) 1 else maxLines
                    // When min and max width differ, the width shrinks to the text's max intrinsic
                    // width clamped into that range. Example: min 0, max 300 and an intrinsic
                    // width of 120.4 give 121; with an unlimited max and an intrinsic width of
                    // 500.2 the result is 501.
                    if (minWidth != maxWidth) {
                        val current = textParams.intrinsics
                            ?: throw IllegalStateException("layoutIntrinsics must be called first")
                        maxWidth = ceil(current.maxIntrinsicWidth).toInt().coerceIn(minWidth, maxWidth)
                    }
                    val current = textParams.intrinsics
                        ?: throw IllegalStateException("layoutIntrinsics must be called first")
                    val multiParagraph = MultiParagraph(
                        current,
                        Constraints(maxWidth = maxWidth, maxHeight = constraints.maxHeight),
                        lines,
                        overflow == TextOverflow.Ellipsis
                    )
                    // Rounded up and clamped the same way as in the reuse path.
                    val size = constraints.constrain(
                        IntSize(ceil(multiParagraph.width).toInt(), ceil(multiParagraph.height).toInt())
                    )
                    // Records the caller's constraints, not the narrowed width used for the
                    // paragraph.
                    val input = TextLayoutInput(
                        textParams.text,
                        textParams.style,
                        textParams.placeholders,
                        textParams.maxLines,
                        textParams.softWrap,
                        textParams.overflow,
                        textParams.density,
                        direction,
                        textParams.fontResolver,
                        constraints
                    )
                    TextLayoutResult(input, multiParagraph, size)
                }

                // onLayout runs only when the result differs from the previous one, and the
                // pending job is cancelled only when the text itself changed, not for a style or
                // size change.
                if (lastLayout != layoutResult) {
                    state.onLayout(layoutResult)
                    if (lastLayout != null && lastLayout.layoutInput.text != layoutResult.layoutInput.text) {
                        pendingJob?.cancel()
                    }
                }
                state.drawInvalidation.value = Unit
                // Updated only after the comparison above, which needs the old value.
                state.lastLayout = layoutResult

                val placeholderRects = layoutResult.placeholderRects
                // Child i is matched to placeholder rect i by index, so there must be at least as
                // many children as rects; otherwise check throws IllegalStateException.
                check(measurables.size >= placeholderRects.size)
                val placeables = ArrayList<Pair<Placeable, IntOffset>>(placeholderRects.size)
                for (i in 0 until placeholderRects.size) {
                    val rect = placeholderRects[i]
                    // A null rect leaves its child unmeasured and unplaced.
                    val entry = if (rect != null) {
                        // Example: a 20.7 by 10.2 rect at (3.5, 4.4) measures its child with a max
                        // of 20 by 10 and places it at (4, 4).
                        val placeable = measurables[i].measure(
                            Constraints(
                                maxWidth = floor(rect.width).toInt(),
                                maxHeight = floor(rect.height).toInt()
                            )
                        )
                        Pair(placeable, IntOffset(rect.left.roundToInt(), rect.top.roundToInt()))
                    } else {
                        null
                    }
                    if (entry != null) {
                        placeables.add(entry)
                    }
                }
                val layoutSize = layoutResult.size
                // The baselines are rounded to whole pixels as the alignment lines of this layout.
                return layout(
                    layoutSize.width,
                    layoutSize.height,
                    mapOf(
                        FirstBaseline to layoutResult.firstBaseline.roundToInt(),
                        LastBaseline to layoutResult.lastBaseline.roundToInt()
                    )
                ) {
                    placeables.forEach { (placeable, offset) -> placeable.place(offset) }
                }
            }
        }

        // Paints whatever lastLayout holds at draw time and draws nothing before the first
        // measure.
        drawModifier = Modifier
            .graphicsLayer()
            .drawBehind {
                val layoutResult = this@TextLayoutController.state.lastLayout
                if (layoutResult != null) {
                    drawIntoCanvas { canvas -> TextPainter.paint(canvas, layoutResult) }
                }
            }
            .onGloballyPositioned { coordinates ->
                val textState = this@TextLayoutController.state
                textState.coordinates = coordinates
                // The window position is compared only while hasSelection is true for the job and
                // selection id, and updatePosition runs only when it has moved since the last
                // stored value.
                if (hasSelection(pendingJob, textState.selectionId)) {
                    val windowPosition = coordinates.localToWindow(Offset.Zero)
                    if (windowPosition != textState.lastWindowPosition) {
                        pendingJob?.updatePosition()
                    }
                    textState.lastWindowPosition = windowPosition
                }
            }

        val annotatedText = state.params.text
        semanticsModifier = Modifier.semantics(mergeDescendants = false) {
            this.text = annotatedText
            // Answers with the last measured layout, or false when nothing has been measured yet.
            getTextLayoutResult { results ->
                val layoutResult = this@TextLayoutController.state.lastLayout
                if (layoutResult != null) {
                    results.add(layoutResult)
                    true
                } else {
                    false
                }
            }
        }
        // Starts as the empty Modifier; being a var, it can be replaced later.
        selectionModifier = Modifier
    }

    /**
     * Pauses the pending job if one exists; with no job, nothing happens.
     */
    override fun onRemembered() {
        if (pendingJob != null) {
            val coordinatesProvider = { state.coordinates }
            val layoutProvider = { state.lastLayout }
            pendingJob!!.pause()
        }
    }

    override fun onForgotten() {
    }

    override fun onAbandoned() {
    }

    companion object {
        // True when both positions lie past the last character or both before the first one
        fun isCursorAtEnd(this_: TextLayoutController, start: Offset, end: Offset): Boolean {
            // Returns false when nothing has been measured yet.
            val result: TextLayoutResult = this_.state.lastLayout ?: return false
            val length: Int = result.layoutInput.text.text.length
            val startOffset: Int = result.getOffsetForPosition(start)
            val endOffset: Int = result.getOffsetForPosition(end)
            // Example: for text of length 5 the threshold is 4, so offsets 4 and 5 give true while
            // 3 and 5 give false.
            return if ((startOffset >= length - 1 && endOffset >= length - 1) || (startOffset < 0 && endOffset < 0)) {
                true
            } else {
                false
            }
        }
    }
}
