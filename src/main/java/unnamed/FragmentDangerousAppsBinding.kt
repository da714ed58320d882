package unnamed

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView

/** The views a dangerous-apps search shows its state in: its animation, title, progress bar and text. */
open class DangerAppsBinding(
    @JvmField val animationView: LottieAnimationView,
    @JvmField val titleText: TextView,
    @JvmField val progressIndicator: ProgressBar,
    @JvmField val progressText: TextView,
)

/** The dangerous-apps screen's views (fragment_dangerous_apps). */
class FragmentDangerousAppsBinding(
    val root: FrameLayout,
    val actionsContainer: LinearLayout,
    val addToProtected: ImageView,
    val animation: LottieAnimationView,
    val autoSelectHint: AutoSelectHintBinding,
    val backBtn: ImageView,
    val centerInfo: LinearLayout,
    val centerInfoIcon: LottieAnimationView,
    val centerInfoMessage: TextView,
    val centerInfoNativeAd: NativeAdBinding,
    val cleanStatusProgressBar: ProgressBar,
    val cleanStatusProgressText: TextView,
    val deselectAll: ImageView,
    val foundItemsCount: TextView,
    val foundItemsSize: TextView,
    val freedSize: TextView,
    val generalActionBtn: TextView,
    val generalContBtn: TextView,
    val generalContentBtns: LinearLayout,
    val hintContainer: LinearLayout,
    val loaderAnimationContainer: ConstraintLayout,
    val loaderNative: NativeAdBinding,
    val mainContBtn: TextView,
    val mainContBtnContainer: LinearLayout,
    val progressContainer: LinearLayout,
    val recycler: RecyclerView,
    val retryScanLink: TextView,
    val searchStatus: TextView,
    val selectAll: ImageView,
    val selectedItemsCount: TextView,
    val sizeInfoContainer: LinearLayout,
    val threatsInfoContainer: LinearLayout,
    val title: TextView,
) : DangerAppsBinding(animation, title, cleanStatusProgressBar, cleanStatusProgressText) {
    /** The scan's progress bar. */
    @JvmField
    val progressScanner: ProgressBar = cleanStatusProgressBar
}
