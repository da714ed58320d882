package unnamed

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of fragment_trial_loader that TrialLoaderFragment works with. */
class TrialLoaderBinding(
    val root: ConstraintLayout,
    val freeText: TextView,
    val logo: ImageView,
    val titleText: TextView,
)
