package unnamed

import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of fragment_offer_paywall that OfferPaywallFragment works with. */
class OfferPaywallBinding(
    val root: ConstraintLayout,
    val billingBottomDescriptionText: TextView,
    val btnCont: LinearLayout,
    val discountYearlyPrice: TextView,
    val restore: TextView,
    val skipBtn: TextView,
    val standardYearlyPrice: TextView,
    val timerText: TextView,
)
