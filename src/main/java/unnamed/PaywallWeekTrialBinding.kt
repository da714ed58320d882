package unnamed

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of fragment_paywall_week_trial that PaywallWeekTrialFragment works with. */
class PaywallWeekTrialBinding(
    val root: ConstraintLayout,
    val closeButton: ImageButton,
    val continueButton: LinearLayout,
    val dueDateText: TextView,
    val filesBadge: TextView,
    val firstPrice: TextView,
    val paywallWeekTrialScroll: ScrollView,
    val percentValue: TextView,
    val photosBadge: TextView,
    val priceDescription: TextView,
    val privacyPolicy: TextView,
    val progressFill: View,
    val progressTrack: FrameLayout,
    val restore: TextView,
    val termsOfService: TextView,
    val weeklyPrice: TextView,
)
