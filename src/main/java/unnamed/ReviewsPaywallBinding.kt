package unnamed

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/** The views of fragment_paywall_week_year_new that WeekYearPaywallFragment works with. */
class ReviewsPaywallBinding(
    val root: ConstraintLayout,
    val closeButton: ImageButton,
    val continueButton: LinearLayout,
    val continueButtonText: TextView,
    val privacyPolicy: TextView,
    val restore: TextView,
    val reviewDot1: View,
    val reviewDot2: View,
    val reviewDot3: View,
    val reviewsPager: RecyclerView,
    val termsOfService: TextView,
    val weeklyContainer: FrameLayout,
    val weeklyPrice: TextView,
    val weeklySubtitle: TextView,
    val yearlyContainer: FrameLayout,
    val yearlyPrice: TextView,
    val yearlySubtitle: TextView,
)

/** The views of item_paywall_week_year_new_review, one review of the carousel. */
class ItemPaywallWeekYearNewReviewBinding(
    val root: LinearLayout,
    val reviewAuthor: TextView,
    val reviewAuthorEmoji: TextView,
    val reviewText: TextView,
    val star1: android.widget.ImageView,
    val star2: android.widget.ImageView,
    val star3: android.widget.ImageView,
    val star4: android.widget.ImageView,
    val star5: android.widget.ImageView,
)
