/*
 * Holds the views of the dead-pixels layout so callers need no repeated lookups. These are a start
 * panel with three step buttons and three badges, a question panel with found and not-found
 * buttons, a finish panel with an image, title and done button, and a colour view with its
 * container, target view and step text. The binding is built from a view that is already inflated,
 * through bind, and holds nothing but the views it is given.
 */
package unnamed

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zenbevex.superapp.pro.R

/** View binding of fragment_dead_pixels. */
class FragmentDeadPixelsBinding(
    @JvmField val root: FrameLayout,
    @JvmField val backBtn: ImageView,
    @JvmField val startLayout: LinearLayout,
    @JvmField val step1Button: TextView,
    @JvmField val step2Button: TextView,
    @JvmField val step3Button: TextView,
    @JvmField val stepBadges: LinearLayout,
    @JvmField val step1Badge: TextView,
    @JvmField val step2Badge: TextView,
    @JvmField val step3Badge: TextView,
    @JvmField val questionLayout: LinearLayout,
    @JvmField val foundButton: TextView,
    @JvmField val notFoundButton: TextView,
    @JvmField val finishLayout: LinearLayout,
    @JvmField val finishImage: ImageView,
    @JvmField val stepTitle: TextView,
    @JvmField val doneButton: TextView,
    @JvmField val colorView: View,
    @JvmField val container: LinearLayout,
    @JvmField val targetView: View,
    @JvmField val stepText: TextView,
) {
    companion object {
        /**
         * Casts the root to FrameLayout and looks up each child by id from that root.
         * requireViewById throws when an id is absent, so a layout missing any of the 20 child
         * views fails here rather than at first use. The arguments are positional and many share a
         * type, so swapping two TextView lookups would still compile but would bind the wrong
         * views.
         */
        fun bind(view: View) = FragmentDeadPixelsBinding(
            view as FrameLayout,
            view.requireViewById<ImageView>(R.id.backBtn),
            view.requireViewById<LinearLayout>(R.id.startLayout),
            view.requireViewById<TextView>(R.id.step1Button),
            view.requireViewById<TextView>(R.id.step2Button),
            view.requireViewById<TextView>(R.id.step3Button),
            view.requireViewById<LinearLayout>(R.id.stepBadges),
            view.requireViewById<TextView>(R.id.step1Badge),
            view.requireViewById<TextView>(R.id.step2Badge),
            view.requireViewById<TextView>(R.id.step3Badge),
            view.requireViewById<LinearLayout>(R.id.questionLayout),
            view.requireViewById<TextView>(R.id.foundButton),
            view.requireViewById<TextView>(R.id.notFoundButton),
            view.requireViewById<LinearLayout>(R.id.finishLayout),
            view.requireViewById<ImageView>(R.id.finishImage),
            view.requireViewById<TextView>(R.id.stepTitle),
            view.requireViewById<TextView>(R.id.doneButton),
            view.requireViewById<View>(R.id.colorView),
            view.requireViewById<LinearLayout>(R.id.container),
            view.requireViewById<View>(R.id.targetView),
            view.requireViewById<TextView>(R.id.stepText),
        )
    }
}
