package unnamed

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView

/** View binding of fragment_starting_setup: one permission step's animation, texts and buttons. */
class StartingSetupBinding(
    val root: FrameLayout,
    val btnClose: ImageView,
    val btnCont: TextView,
    val setupAllowBtn: TextView,
    val setupAnim: LottieAnimationView,
    val setupDescription: TextView,
    val setupPermissionPartDetailsArrow: ImageView,
    val setupPermissionPartDetailsBtn: LinearLayout,
    val setupPermissionPartDetailsText: TextView,
    val setupPermissionTitle: TextView,
    val setupTitle: TextView,
)
