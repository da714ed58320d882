/*
 * Gives the trash screen's views as fields. Only bind fills them, from an inflated view that must
 * itself be a FrameLayout, which becomes root.
 */
package unnamed

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.zenbevex.superapp.pro.R

/** The trash screen's views (layout fragment_trash). */
class TrashFragmentBinding(
    @JvmField val root: FrameLayout,
    @JvmField val titleText: TextView,
    @JvmField val countText: TextView,
    @JvmField val progressIndicator: ProgressBar,
    @JvmField val animationView: LottieAnimationView,
    @JvmField val recycler: RecyclerView,
    @JvmField val restoreBtn: TextView,
    @JvmField val deleteBtn: TextView,
    @JvmField val continueBtn: TextView,
) {
    companion object {
        /**
         * The cast fails unless the view is a FrameLayout. Each requireViewById throws
         * IllegalArgumentException when its id is missing, so a layout lacking any of the eight
         * views fails here, not later.
         */
        fun bind(view: View) = TrashFragmentBinding(
            view as FrameLayout, view.requireViewById(R.id.titleText), view.requireViewById(R.id.countText),
            view.requireViewById(R.id.progressIndicator), view.requireViewById(R.id.animationView),
            view.requireViewById(R.id.recycler), view.requireViewById(R.id.restoreBtn), view.requireViewById(R.id.deleteBtn),
            view.requireViewById(R.id.continueBtn),
        )
    }
}
