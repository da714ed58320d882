package unnamed

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Rounds a contacts row's corners (12 dp), so the row draws inside its rounded card. */
class RoundRectOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, 12 * view.resources.displayMetrics.density)
    }
}
