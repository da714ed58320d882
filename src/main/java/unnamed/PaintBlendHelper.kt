/*
 * Sets a Paint's blend mode from an integer mapped by BlendModeMapper.
 */
package unnamed

import android.graphics.Paint

object PaintBlendHelper {
    fun applyBlendMode(paint: Paint, blendMode: Int) {
        paint.blendMode = BlendModeMapper.fromIndex(blendMode)
    }
}
