package unnamed

import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import kotlin.math.ceil

/**
 * A span that positions text as a superscript or subscript depending on [scale]. The baseline shift
 * is set to an amount depending on the 'ascent' of the font.
 *
 * A positive [scale] makes a superscript, a negative one makes a subscript. The baseline offset is
 * the result of multiplying the constructor argument [scale] with the ascent of the font.
 */
class BaselineShiftSpan(val scale: Float) : MetricAffectingSpan() {
  override fun updateDrawState(tp: TextPaint) {
    // Adds to any shift already set, so nested spans accumulate. Example: ascent -20, scale 0.5
    // gives ceil(-10.0) = -10.
    tp.baselineShift += ceil(tp.ascent() * scale).toInt()
  }

  override fun updateMeasureState(tp: TextPaint) {
    // Measuring applies the same shift as drawing so metrics match the drawn text.
    tp.baselineShift += ceil(tp.ascent() * scale).toInt()
  }
}
