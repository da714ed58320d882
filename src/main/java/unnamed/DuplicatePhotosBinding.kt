/*
 * Looks up every view of the duplicate-photos screen once and keeps them in one object, so the
 * fragment reads its views from fields. requireViewById throws IllegalArgumentException for a
 * missing id, so the layout has to contain every id listed here. The fragment creates this object
 * in onCreateView and drops it in onDestroyView.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.zenbevex.superapp.pro.R

/** The views of the duplicate-photos screen (layout fragment_duplicate_photos). */
class DuplicatePhotosBinding(
    @JvmField val root: View,
    @JvmField val backBtn: ImageView,
    @JvmField val progressLayout: LinearLayout,
    @JvmField val resultsLayout: LinearLayout,
    @JvmField val trashNotice: Notice,
    @JvmField val trashHint: TextView,
    @JvmField val progressTitle: TextView,
    @JvmField val resultsTitle: TextView,
    @JvmField val animationView: LottieAnimationView,
    @JvmField val divider: View,
    @JvmField val resultsSubtitle: TextView,
    @JvmField val resultsDescription: TextView,
    @JvmField val progressPercent: TextView,
    @JvmField val progressBar: ProgressBar,
    @JvmField val progressStatus: TextView,
    @JvmField val sizeText: TextView,
    @JvmField val summaryText: TextView,
    @JvmField val groupsList: RecyclerView,
    @JvmField val actionButton: TextView,
) {
    /** The move-to-trash notice shown while a delete runs. */
    class Notice(@JvmField val root: View)

    /**
     * The constructor takes its views by position, so the lookups below must stay in the same
     * order as the constructor's parameters. Swapping two views of the same type would compile but
     * bind each field to the wrong view. The trash notice is wrapped in Notice rather than passed
     * as a bare view. The root itself is passed first, unchanged.
     */
    companion object {
        fun bind(root: View) = DuplicatePhotosBinding(
            root,
            root.requireViewById<ImageView>(R.id.backBtn),
            root.requireViewById<LinearLayout>(R.id.progressLayout),
            root.requireViewById<LinearLayout>(R.id.resultsLayout),
            Notice(root.requireViewById<View>(R.id.trashNotice)),
            root.requireViewById<TextView>(R.id.trashHint),
            root.requireViewById<TextView>(R.id.progressTitle),
            root.requireViewById<TextView>(R.id.resultsTitle),
            root.requireViewById<LottieAnimationView>(R.id.animationView),
            root.requireViewById<View>(R.id.divider),
            root.requireViewById<TextView>(R.id.resultsSubtitle),
            root.requireViewById<TextView>(R.id.resultsDescription),
            root.requireViewById<TextView>(R.id.progressPercent),
            root.requireViewById<ProgressBar>(R.id.progressBar),
            root.requireViewById<TextView>(R.id.progressStatus),
            root.requireViewById<TextView>(R.id.sizeText),
            root.requireViewById<TextView>(R.id.summaryText),
            root.requireViewById<RecyclerView>(R.id.groupsList),
            root.requireViewById<TextView>(R.id.actionButton),
        )
    }
}
