package unnamed

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

/** View binding of fragment_scheduler: the schedule list, its add button and the editor overlay. */
class FragmentSchedulerBinding(
    @JvmField val root: FrameLayout,
    @JvmField val actionBtnContainer: LinearLayout,
    @JvmField val addNewBtn: TextView,
    @JvmField val backBtn: ImageView,
    @JvmField val contentScrollView: ScrollView,
    @JvmField val dialogContentContainer: FrameLayout,
    @JvmField val dialogOverlay: FrameLayout,
    @JvmField val emptyStateContainer: LinearLayout,
    @JvmField val schedulesContainer: LinearLayout,
    @JvmField val warningContainer: LinearLayout,
)
