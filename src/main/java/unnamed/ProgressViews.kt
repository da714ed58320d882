package unnamed

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The views of fragment_category that the category screen binds. */
class ProgressViews(
    val root: FrameLayout,
    val btnPremium: ImageView,
    val btnSettings: ImageView,
    val cleanStatusProgressBar: ProgressBar,
    val cleanStatusProgressText: TextView,
    val contentLayout: RelativeLayout,
    val continueBtn: LinearLayout,
    val funcButtonsContainer: LinearLayout,
    val informersContainer: LinearLayout,
    val informersRecycler: RecyclerView,
    val informersToggleButton: ImageView,
    val progressBlock: LinearLayout,
    val headTitle: TextView,
) {
    /** The clean-status bar and its percent text, as DispatchCallable case 0 animates them. */
    @JvmField val progressBar: ProgressBar = cleanStatusProgressBar
    @JvmField val percentText: TextView = cleanStatusProgressText
}
