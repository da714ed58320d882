package unnamed

import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView

/** The views of fragment_paywall_offer_new that PaywallOfferFragment works with. */
class PaywallOfferBinding(
    val root: ConstraintLayout,
    val animatedPrice: TextView,
    val billingBottomDescriptionText: TextView,
    val closeButton: ImageButton,
    val continueButton: LinearLayout,
    val giftIcon: LottieAnimationView,
    val offerBottomContainer: LinearLayout,
    val priceRow: LinearLayout,
    val privacyPolicy: TextView,
    val renewalYearlyPrice: TextView,
    val restore: TextView,
    val saveBadge: TextView,
    val standardYearlyPrice: TextView,
    val termsOfService: TextView,
    val timerText: TextView,
    val title: TextView,
)
