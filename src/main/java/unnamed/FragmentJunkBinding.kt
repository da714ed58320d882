/*
 * Holds the views of the junk layout, all passed in at once through the constructor. Three extra
 * fields give the scan's status text, progress bar and percent text under second names.
 * ContentView hides the result list and its panels so a new search starts from a blank state.
 */
package unnamed

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView

/** View binding of fragment_junk, and of fragment_system (the same views; also called SystemFragmentBinding and FragmentBinding4). */
class FragmentJunkBinding(
    val root: FrameLayout,
    val actionBtn: TextView,
    val actionBtnContainer: LinearLayout,
    val actionsContainer: LinearLayout,
    val addToProtected: ImageView,
    val animation: LottieAnimationView,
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
    val retryScanLink: TextView,
    val searchStatus: TextView,
    val selectAll: ImageView,
    val selectedItemsCount: TextView,
    val sizeInfoContainer: LinearLayout,
    val trashManagerHint: TrashManagerHintBinding,
) {
    /** The progress views under the names ScanProgressUpdater and ActionInvoker2 read. */
    @JvmField val currentItemText: TextView = searchStatus
    /**
     * This is the same ProgressBar object as cleanStatusProgressBar, not a copy, so progress set
     * through either name shows on one view.
     */
    @JvmField val progressBar: ProgressBar = cleanStatusProgressBar
    @JvmField val percentText: TextView = cleanStatusProgressText

    /** The found list and its result panels; reset puts them back as before a search. */
    val contentView = ContentView()

    /**
     * Is an inner class so reset can reach the outer binding's views; one instance is made with
     * each binding.
     */
    inner class ContentView {
        fun reset() {
            // Dropping the adapter clears the old rows, so a new search must set an adapter again
            // before the list is shown.
            recycler.adapter = null
            // These views are set to GONE, not INVISIBLE, so they take no space. The progress
            // views, search status and counters are left as they are.
            recycler.visibility = android.view.View.GONE
            sizeInfoContainer.visibility = android.view.View.GONE
            centerInfo.visibility = android.view.View.GONE
            actionBtnContainer.visibility = android.view.View.GONE
        }
    }
}

/**
 * Another name for the same class; it adds no new type or fields.
 */
typealias FragmentBinding4 = FragmentJunkBinding
