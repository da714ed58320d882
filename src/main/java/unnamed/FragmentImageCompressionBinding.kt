package unnamed

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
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
