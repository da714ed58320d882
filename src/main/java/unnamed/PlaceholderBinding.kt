package unnamed

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

/** The views of fragment_category_placeholder that the placeholder step binds. */
class PlaceholderBinding(
    val root: FrameLayout,
    val backBtn: ImageView,
    val continueBtn: TextView,
    val placeholderDescription: TextView,
    val placeholderIcon: ImageView,
    val placeholderMessage: TextView,
    val placeholderTitle: TextView,
    val title: TextView,
)
