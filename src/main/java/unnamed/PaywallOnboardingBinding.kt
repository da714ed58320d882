package unnamed

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of fragment_paywall_onboarding that PaywallOnboardingFragment works with. */
class PaywallOnboardingBinding(
    val root: ConstraintLayout,
    val backgroundImage: ImageView,
    val bottomScrim: View,
    val continueButton: FrameLayout,
    val descriptionText: TextView,
    val featuresContainer: LinearLayout,
    val indicatorOne: View,
    val indicatorThree: View,
    val indicatorTwo: View,
    val titleText: TextView,
)
