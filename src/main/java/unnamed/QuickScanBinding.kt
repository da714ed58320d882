/*
 * Holds the fragment_quick_scan views for QuickScanFragment. The three scanning cards and the
 * progress label are also exposed under the names the progress callback uses, and those fields
 * point to the same view objects.
 */
package unnamed

import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView

/** View binding of fragment_quick_scan; QuickScanFragment looks its views up. */
class QuickScanBinding(
    val root: FrameLayout,
    val animation: LottieAnimationView,
    val backBtn: ImageView,
    val memoryItem: ScanningViewBinding,
    @JvmField val progressBar: ProgressBar,
    val progressBarContainer: LinearLayout,
    val progressText: TextView,
    val scanContinueBtn: Button,
    val scanErrorActions: LinearLayout,
    val scanErrorText: TextView,
    val scanRetryBtn: TextView,
    val securityItem: ScanningViewBinding,
    val tipsItem: ScanningViewBinding,
) {
    /** The cards and label under the names the progress callback (ProgressUpdateCallback2) uses. */
    @JvmField val cleanup: ScanningViewBinding = securityItem
    /**
     * threats is the memory card and scanning is the tips card, so an update through either name
     * changes the same card.
     */
    @JvmField val threats: ScanningViewBinding = memoryItem
    @JvmField val scanning: ScanningViewBinding = tipsItem
    @JvmField val percentText: TextView = progressText
}
