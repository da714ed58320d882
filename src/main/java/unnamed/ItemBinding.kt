package unnamed

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView

/** View binding of personalized_tip_item; PersonalizedTipsAdapter looks its views up. */
class ItemBinding(
    val root: LinearLayout,
    val categoryName: TextView,
    val ctaAnim: LottieAnimationView,
    val ctaBg: LinearLayout,
    val ctaCompleteStatus: ImageView,
    val ctaText: TextView,
    val description: TextView,
    val icon: ImageView,
    val itemRoot: RelativeLayout,
    val title: TextView,
)
