package unnamed

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zenbevex.superapp.pro.R

/** View binding of fragment_dead_pixels. */
class FragmentDeadPixelsBinding(
    val root: FrameLayout,
    val backBtn: ImageView,
    val startLayout: LinearLayout,
    val step1Button: TextView,
    val step2Button: TextView,
    val step3Button: TextView,
    val stepBadges: LinearLayout,
    val step1Badge: TextView,
    val step2Badge: TextView,
    val step3Badge: TextView,
    val questionLayout: LinearLayout,
    val foundButton: TextView,
    val notFoundButton: TextView,
    val finishLayout: LinearLayout,
    val finishImage: ImageView,
    val stepTitle: TextView,
    val doneButton: TextView,
    val colorView: View,
) {
    companion object {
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
        )
    }
}
