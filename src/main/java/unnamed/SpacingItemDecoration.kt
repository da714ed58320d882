package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** An even gap (in dp) around each cell of a grid. */
class SpacingItemDecoration(private val spacingDp: Int = 4) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val px = (spacingDp * view.resources.displayMetrics.density / 2).toInt()
        outRect.set(px, px, px, px)
    }
}
