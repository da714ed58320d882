package unnamed

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import me.itangqi.waveloadingview.WaveLoadingView

/** The views of item_informer. */
class ItemInformerBinding(
    val rootView: LinearLayout,
    val description: TextView,
    val icon: ImageView,
    val informerBg: RelativeLayout,
    val title: TextView,
    val waveLoadingView: WaveLoadingView,
)
