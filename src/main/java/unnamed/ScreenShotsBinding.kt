package unnamed

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView

/** The views of fragment_screen_shots that ScreenShotsFragment binds by hand in onCreateView. */
class ScreenShotsBinding(
    val root: FrameLayout,
    val actionBtn: TextView,
    val actionBtnContainer: LinearLayout,
    val actionsContainer: LinearLayout,
    val addToProtected: ImageView,
    val animation: LottieAnimationView,
    val autoSelectHint: AutoSelectHintBinding,
    val backBtn: ImageView,
    val btnCont: TextView,
    val centerInfo: RelativeLayout,
    val centerInfoIcon: ImageView,
    val centerInfoMessage: TextView,
    val centerInfoNativeAd: NativeAdBinding,
    val cleanStatusProgressBar: ProgressBar,
    val cleanStatusProgressText: TextView,
    val deselectAll: ImageView,
    val foundItemsCount: TextView,
    val foundItemsSize: TextView,
    val freedSize: TextView,
    val hintContainer: LinearLayout,
    val loaderAnimationContainer: ConstraintLayout,
    val loaderNative: NativeAdBinding,
    val noPermHeadLogo: ImageView,
    val noPermissionsHint: NoPermissionsHintBinding,
    val permRequestHint: LinearLayout,
    val progressContainer: LinearLayout,
    val recycler: RecyclerView,
    val searchStatus: TextView,
    val selectAll: ImageView,
    val selectAllGeneral: ImageView,
    val selectedItemsCount: TextView,
    val sizeInfoContainer: LinearLayout,
    val trashManagerHint: TrashManagerHintBinding,
) {
    // The names the result, count and progress callbacks give the same views.
    /** The grant-access hint of the result without storage access; a tap asks for the access again. */
    @JvmField val backdrop: View = permRequestHint
    @JvmField val nextButton: TextView = actionBtn
    @JvmField val actionButton: TextView = actionBtn
    @JvmField val settingsButton: ImageView = backBtn
    @JvmField val permissionsContainer: LinearLayout = actionBtnContainer
    @JvmField val contentContainer: RecyclerView = recycler
    /** The count observer (FragmentUpdateTask) shows the pick actions, or with nothing picked the auto-select hint. */
    @JvmField val contentView: View = actionsContainer
    @JvmField val emptyView: View = autoSelectHint.root
    @JvmField val emptyIcon: ImageView = centerInfoIcon
    @JvmField val emptyTitle: TextView = centerInfoMessage
    @JvmField val footerView: TextView = freedSize
    @JvmField val bannerLayout: NativeAdBinding = loaderNative
    @JvmField val scanningView: ConstraintLayout = loaderAnimationContainer
    @JvmField val loadingView: ConstraintLayout = loaderAnimationContainer
    @JvmField val overlayView: View = noPermissionsHint.root
    @JvmField val selectedCountText: TextView = foundItemsCount
    @JvmField val itemsCountText: TextView = selectedItemsCount
    @JvmField val sizeText: TextView = foundItemsSize
    @JvmField val tvFileName: TextView = searchStatus
    @JvmField val tvPercentage: TextView = cleanStatusProgressText
    @JvmField val progressBar: ProgressBar = cleanStatusProgressBar
}
