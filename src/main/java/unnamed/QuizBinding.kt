package unnamed

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView

/** The views of fragment_onboarding_quiz that OnboardingQuizFragment works with. */
class QuizBinding(
    val root: ConstraintLayout,
    val continueArrow: ImageView,
    val continueButton: FrameLayout,
    val continueButtonText: TextView,
    val indicatorOne: View,
    val indicatorThree: View,
    val indicatorTwo: View,
    val introAnimation: LottieAnimationView,
    val optionsContainer: LinearLayout,
    val privacyPolicy: TextView,
    val subtitleText: TextView,
    val successAnimation: LottieAnimationView,
    val termsOfService: TextView,
    val titleText: TextView,
)
