/*
 * Stands in for the UI toolkit's renamed blend-mode conversion that PaintBlendHelper calls: the
 * toolkit's blend-mode index (Clear 0 ... Luminosity 28) has the order of android.graphics.BlendMode;
 * an unknown index is SrcOver.
 */
package unnamed

import android.graphics.BlendMode

object BlendModeMapper {
    fun fromIndex(index: Int): BlendMode = BlendMode.values().getOrElse(index) { BlendMode.SRC_OVER }
}
