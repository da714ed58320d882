/*
 * Holds the widget protection screen's seven views, each looked up once from the inflated root and
 * kept in a public field.
 */
package unnamed

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.zenbevex.superapp.pro.R

/** The widget protection screen's views (layout fragment_widget_protection), which DispatchCallable case 1 binds. */
class WidgetProtectionBinding(
    @JvmField val root: FrameLayout,
    @JvmField val toggle: SwitchCompat,
    @JvmField val statusText: TextView,
    @JvmField val debugText: TextView,
    @JvmField val openButton: TextView,
    @JvmField val resetButton: TextView,
    @JvmField val loadingView: ProgressBar,
) {
    companion object {
        /**
         * The root view must itself be a FrameLayout, or the cast throws ClassCastException.
         * requireViewById throws IllegalArgumentException when an id is missing, so a layout
         * without any of the six ids fails here rather than later with a null view.
         */
        fun bind(view: View) = WidgetProtectionBinding(
            view as FrameLayout, view.requireViewById(R.id.toggle), view.requireViewById(R.id.statusText),
            view.requireViewById(R.id.debugText), view.requireViewById(R.id.openButton),
            view.requireViewById(R.id.resetButton), view.requireViewById(R.id.loadingView),
        )
    }
}
