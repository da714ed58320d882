package unnamed

import android.content.res.Resources
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Rounds an informer card's corners (12 dp), so its wave stays inside the card. */
class InformerOutlineProvider(private val res: Resources) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, 12 * res.displayMetrics.density)
    }
}
