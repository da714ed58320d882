/*
 * Function object of two arguments that calls RippleEffectPainter.Ripple again with the captured
 * text, size, alpha and style, passing the given Composer.
 */
package unnamed

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

internal class ContentLambda(
    private val `$receiver`: RippleEffectPainter,
    private val `$text`: String,
    private val `$rippleSize`: Float,
    private val `$rippleAlpha`: Float,
    private val `$style`: RippleStyle,
    private val `$$changed`: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(elapsed: Composer, flags: Int) {
        // The flags argument goes unused; the captured changed bits are passed on with the lowest
        // bit set.
        `$receiver`.Ripple(`$text`, `$rippleSize`, `$rippleAlpha`, `$style`, elapsed, `$$changed` or 1)
    }
}
