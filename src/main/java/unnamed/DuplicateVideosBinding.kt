package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.pro.R

/** The views of the duplicate-videos screen (layout fragment_duplicate_videos). */
class DuplicateVideosBinding(
    @JvmField val contentView: View,
    @JvmField val closeButton: ImageView,
    @JvmField val progressView: LinearLayout,
    @JvmField val loadingView: ProgressBar,
    @JvmField val resultsContainer: LinearLayout,
    @JvmField val foundText: TextView,
    @JvmField val freedText: TextView,
    @JvmField val emptyGroup: TextView,
    @JvmField val videosList: RecyclerView,
    @JvmField val deleteButton: TextView,
) {
    companion object {
        fun bind(root: View) = DuplicateVideosBinding(
            root,
            root.requireViewById<ImageView>(R.id.closeButton),
            root.requireViewById<LinearLayout>(R.id.progressView),
            root.requireViewById<ProgressBar>(R.id.loadingView),
            root.requireViewById<LinearLayout>(R.id.resultsContainer),
            root.requireViewById<TextView>(R.id.foundText),
            root.requireViewById<TextView>(R.id.freedText),
            root.requireViewById<TextView>(R.id.emptyGroup),
            root.requireViewById<RecyclerView>(R.id.videosList),
            root.requireViewById<TextView>(R.id.deleteButton),
        )
    }
}
