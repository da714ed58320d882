package unnamed

import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.zenbevex.superapp.pro.R

/** View binding of fragment_email_hacking (also called EmailThreatsBinding and, for its progress views, ProgressBinding). */
class EmailHackingBinding(
    val root: FrameLayout,
    val animation: LottieAnimationView,
    val backBtn: ImageView,
    val checkAnotherEmailBtn: TextView,
    @JvmField val cleanStatusProgressBar: ProgressBar,
    @JvmField val cleanStatusProgressText: TextView,
    val emailInput: EditText,
    val emailInputErrorIcon: ImageView,
    val headerContent: LinearLayout,
    val importantDescription: TextView,
    val importantInfoContainer: LinearLayout,
    val inputContainer: LinearLayout,
    val lastCheckDate: TextView,
    val lastCheckInfoContainer: LinearLayout,
    val lastCheckResult: TextView,
    val leakSummaryContainer: LinearLayout,
    val leakSummaryDescription: TextView,
    val leakSummaryTitle: TextView,
    val leaksRecycler: RecyclerView,
    val navBigActionBtn: TextView,
    val navBigActionBtnContainer: RelativeLayout,
    val nextBtn: TextView,
    val noLeaksContainer: LinearLayout,
    val progressContainer: LinearLayout,
    val resultsActionButtonsContainer: LinearLayout,
    val resultsContainer: ScrollView,
    @JvmField val searchStatus: TextView,
    val stepInfoContainer: LinearLayout,
    val stepInfoDescription: TextView,
    val stepInfoTitle: TextView,
    val successContainer: LinearLayout,
    val successDescription: TextView,
    val successTitle: TextView,
    val title: TextView,
) {
    /** The screen's content container (`content` in fragment_email_hacking), which ObserveViewModelJob redraws. */
    val content: RelativeLayout get() = root.requireViewById(R.id.content)
}
