package unnamed

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.zenbevex.superapp.pro.R

/** The apps manager screen's views (fragment_apps_manager). */
class FragmentBinding(
    val root: FrameLayout,
    val actionBtn: TextView,
    val actionBtnContainer: LinearLayout,
    val actionsContainer: LinearLayout,
    val addToProtected: ImageView,
    val animation: LottieAnimationView,
    val backBtn: ImageView,
    val btnCont: TextView,
    val centerInfo: LinearLayout,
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
    val progressContainer: LinearLayout,
    val recycler: RecyclerView,
    val searchStatus: TextView,
    val selectAll: ImageView,
    val selectedItemsCount: TextView,
    val sizeInfoContainer: LinearLayout,
    val threatsInfoContainer: LinearLayout,
) {
    /** The result's title, its deleted count and the empty block, which ShowResultCoroutine sets. */
    val resultTitle: TextView = root.requireViewById(R.id.resultTitle)
    val deletedText: TextView = root.requireViewById(R.id.deletedText)
    val emptyGroup: View = root.requireViewById(R.id.emptyGroup)
    /** "Can be freed: <size>", which BindingUpdateAction kind 0 sets. */
    @JvmField val freeableSizeText: TextView = root.requireViewById(R.id.freeableSizeText)
    /** The apps list, as BindingUpdater names it. */
    @JvmField val recyclerView: RecyclerView = recycler
    /** The selected apps' count, as BindingUpdateAction2 names it. */
    @JvmField val itemsCountText: TextView = selectedItemsCount
}
