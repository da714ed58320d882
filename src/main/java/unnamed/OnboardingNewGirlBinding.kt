package unnamed

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView

/** The views of fragment_onboarding_new_girl that OnboardingNewGirlFragment works with. */
class OnboardingNewGirlBinding(
    val root: ConstraintLayout,
    val continueButton: FrameLayout,
    val descriptionText: TextView,
    val featuresContainer: LinearLayout,
    val heroImage: ShapeableImageView,
    val privacyPolicy: TextView,
    val progressFillOne: View,
    val progressFillThree: View,
    val progressFillTwo: View,
    val progressTrackOne: FrameLayout,
    val progressTrackThree: FrameLayout,
    val progressTrackTwo: FrameLayout,
    val termsOfService: TextView,
    val titleText: TextView,
)
