package unnamed

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import androidx.recyclerview.widget.RecyclerView

/** Rounds the corners of a video row's preview (VideoCompressionAdapter clips the preview to it). */
class PreviewOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, 12f * view.resources.displayMetrics.density)
    }
}

/** A click on a video row picks the video or drops it: the row is redrawn and the screen counts again. */
class ItemClickAction(
    private val adapter: VideoCompressionAdapter,
    private val holder: RecyclerView.ViewHolder,
    private val item: VideoItem,
) : () -> Unit {
    override fun invoke() {
        item.selected = !item.selected
        val position = holder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) adapter.notifyItemChanged(position)
        adapter.onSelectionChanged()
    }
}

/** A click on a row's preview picks or drops the video as a click on its row does. */
class PreviewClickAction(
    private val adapter: VideoCompressionAdapter,
    private val holder: RecyclerView.ViewHolder,
    private val item: VideoItem,
) : () -> Unit {
    override fun invoke() {
        ItemClickAction(adapter, holder, item)()
    }
}
