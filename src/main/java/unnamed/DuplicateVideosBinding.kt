/*
 * Looks up the duplicate-videos screen's views once and keeps them in one object. Two small
 * wrappers group some of them: Content holds the root and can force a relayout and redraw, and
 * Section holds a LinearLayout of buttons that is shown or hidden as one. Every lookup goes
 * through requireViewById, so a layout missing any listed id throws IllegalArgumentException at
 * bind time rather than later.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.pro.R

/** The views of the duplicate-videos screen (layout fragment_duplicate_videos). */
class DuplicateVideosBinding(
    @JvmField val contentView: Content,
    @JvmField val closeButton: ImageView,
    @JvmField val progressView: LinearLayout,
    @JvmField val loadingView: ProgressBar,
    @JvmField val resultsContainer: LinearLayout,
    @JvmField val foundText: TextView,
    @JvmField val freedText: TextView,
    @JvmField val emptyGroup: TextView,
    @JvmField val videosList: RecyclerView,
    @JvmField val deleteButton: TextView,
    @JvmField val actionsSection: Section,
    @JvmField val secondaryActionsSection: Section,
    @JvmField val buttonGroup: LinearLayout,
    @JvmField val placeholderView: View,
    @JvmField val successContainer: LinearLayout,
    @JvmField val imageView: ImageView,
    @JvmField val titleText: TextView,
    @JvmField val subtitleText: TextView,
    @JvmField val secondaryButton: TextView,
    @JvmField val nextButton: TextView,
    @JvmField val fakeResultView: View,
) {
    /** The screen's root, laid out and drawn again on a binding update (refresh). */
    class Content(@JvmField val root: View) {
        /**
         * requestLayout schedules a new measure and layout pass for the root. invalidate asks for
         * a redraw. Calling both makes size changes and content changes appear together.
         */
        fun refresh() {
            root.requestLayout()
            root.invalidate()
        }
    }

    /** A section of the screen's buttons, shown or hidden through its root. */
    class Section(@JvmField val root: LinearLayout)

    /**
     * The views are passed by position, so this order must match the constructor's parameters one
     * for one. Two views of the same type in swapped places would still compile but bind wrongly.
     * Content wraps the root itself, not a child found by id. The two Section values wrap
     * different LinearLayouts: actionsSection and secondaryActionsSection.
     */
    companion object {
        fun bind(root: View) = DuplicateVideosBinding(
            Content(root),
            root.requireViewById<ImageView>(R.id.closeButton),
            root.requireViewById<LinearLayout>(R.id.progressView),
            root.requireViewById<ProgressBar>(R.id.loadingView),
            root.requireViewById<LinearLayout>(R.id.resultsContainer),
            root.requireViewById<TextView>(R.id.foundText),
            root.requireViewById<TextView>(R.id.freedText),
            root.requireViewById<TextView>(R.id.emptyGroup),
            root.requireViewById<RecyclerView>(R.id.videosList),
            root.requireViewById<TextView>(R.id.deleteButton),
            Section(root.requireViewById<LinearLayout>(R.id.actionsSection)),
            Section(root.requireViewById<LinearLayout>(R.id.secondaryActionsSection)),
            root.requireViewById<LinearLayout>(R.id.buttonGroup),
            root.requireViewById<View>(R.id.placeholderView),
            root.requireViewById<LinearLayout>(R.id.successContainer),
            root.requireViewById<ImageView>(R.id.imageView),
            root.requireViewById<TextView>(R.id.titleText),
            root.requireViewById<TextView>(R.id.subtitleText),
            root.requireViewById<TextView>(R.id.secondaryButton),
            root.requireViewById<TextView>(R.id.nextButton),
            root.requireViewById<View>(R.id.fakeResultView),
        )
    }
}
