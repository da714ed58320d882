package unnamed

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** View binding of fragment_home. */
class HomeBinding(
    val root: FrameLayout,
    val btnPremiumHead: ImageView,
    val btnSettingsHead: ImageView,
    val cleanStatusProgressBar: ProgressBar,
    val cleanStatusProgressText: TextView,
    val content: RelativeLayout,
    val funcButtonsContainer: LinearLayout,
    val hintClose: ImageView,
    val hintContainer: LinearLayout,
    val hintContinueSetup: TextView,
    val hintDescription: TextView,
    val informersContainer: LinearLayout,
    val informersRecycler: RecyclerView,
    val informersToggleButton: ImageView,
    val progressBlock: LinearLayout,
    val quickStartBtn: LinearLayout,
) {
    /** The column that holds the category views. */
    val container: LinearLayout
        get() = funcButtonsContainer
}
