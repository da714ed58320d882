package unnamed

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.pro.R

/** The views of a compression screen (layouts fragment_image_compression and fragment_video_compression). */
class FragmentImageCompressionBinding(
    @JvmField val root: View,
    @JvmField val backBtn: ImageView,
    @JvmField val loadingView: View,
    @JvmField val summaryText: TextView,
    @JvmField val imageList: RecyclerView,
    @JvmField val addFromGallery: TextView,
    @JvmField val replaceOriginals: CheckBox,
    @JvmField val actionBtn: TextView,
) {
    /** The running and result views (layout compression_result_panel, included by both screens). */
    @JvmField val contentLayout: View = root.requireViewById(R.id.contentLayout)
    @JvmField val iconView: ImageView = root.requireViewById(R.id.iconView)
    @JvmField val wrapper = Wrapper(root.requireViewById(R.id.resultWrapper))
    @JvmField val stateIconView: ImageView = root.requireViewById(R.id.stateIconView)
    @JvmField val primaryRow: View = root.requireViewById(R.id.primaryRow)
    @JvmField val chevronView: ImageView = root.requireViewById(R.id.chevronView)
    @JvmField val captionText: TextView = root.requireViewById(R.id.captionText)
    @JvmField val subtitleText: TextView = root.requireViewById(R.id.subtitleText)
    @JvmField val detailText: TextView = root.requireViewById(R.id.detailText)
    @JvmField val buttonText: TextView = root.requireViewById(R.id.buttonText)
    @JvmField val spacerView: View = root.requireViewById(R.id.spacerView)
    @JvmField val actionsRow: View = root.requireViewById(R.id.actionsRow)
    @JvmField val leftRow: View = root.requireViewById(R.id.leftRow)
    @JvmField val rightRow: View = root.requireViewById(R.id.rightRow)
    @JvmField val progressBar: ProgressBar = root.requireViewById(R.id.progressBar)
    @JvmField val progressText: TextView = root.requireViewById(R.id.progressText)
    @JvmField val statusText: TextView = root.requireViewById(R.id.statusText)

    /** The header (back and title) and the bottom actions (gallery, replace originals, Compress). */
    @JvmField val topBar = Wrapper(root.requireViewById(R.id.topBar))
    @JvmField val bottomBar: View = root.requireViewById(R.id.bottomBar)

    /** The whole screen, laid out and drawn again when the video screen's stop dialog is answered (refresh). */
    @JvmField val mainContent = Wrapper(root)

    /** A block of views by its root (the result's wrapper, the top bar, the whole screen). */
    class Wrapper(@JvmField val root: View) {
        fun refresh() {
            root.requestLayout()
            root.invalidate()
        }
    }

    companion object {
        fun bind(root: View) = FragmentImageCompressionBinding(
            root,
            root.requireViewById(R.id.backBtn),
            root.requireViewById(R.id.loadingView),
            root.requireViewById(R.id.summaryText),
            root.requireViewById(R.id.imageList),
            root.requireViewById(R.id.addFromGallery),
            root.requireViewById(R.id.replaceOriginals),
            root.requireViewById(R.id.actionBtn),
        )
    }
}
