package unnamed

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

/** The views of one video compression row (layout video_compression_item). */
class VideoItemBinding(
    @JvmField val root: LinearLayout,
    @JvmField val itemRoot: RelativeLayout,
    @JvmField val path: TextView,
    @JvmField val preview: ImageView,
    @JvmField val recommendedBadge: TextView,
    @JvmField val resolution: TextView,
    @JvmField val savings: TextView,
    @JvmField val sizes: TextView,
    @JvmField val title: TextView,
)
