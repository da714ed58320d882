package unnamed

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView

/** The preparation screen's views (fragment_function_preparation). */
class FunctionPreparationBinding(
    val root: FrameLayout,
    val actionBtnContainer: LinearLayout,
    val backBtn: ImageView,
    val progressBar: ProgressBar,
    val progressText: TextView,
    val continueBtn: TextView,
    val importantInfoContainer: LinearLayout,
    val loaderNative: NativeAdLayoutBinding,
    val loadingAnimation: LottieAnimationView,
    val loadingContainer: LinearLayout,
    val loadingHeadline: TextView,
    val loadingHintText: TextView,
    val progressContainer: LinearLayout,
    val resultContainer: LinearLayout,
    val resultDescription: TextView,
    val resultIcon: LottieAnimationView,
    val resultTitle: TextView,
) {
    /** The views, for the update that the screen runs on them (refresh). */
    val withBinding: FunctionPreparationBinding
        get() = this

    /** Lays the screen's views out and draws them again. */
    fun refresh() {
        root.requestLayout()
        root.invalidate()
    }
}
