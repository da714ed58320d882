package unnamed

import android.view.View
import android.widget.TextView

/** The hint that the screen picked items by itself ("apps were picked for you") above a list. */
class AutoSelectHintBinding(val root: View, val autoSelectHintText: TextView? = null) {
    companion object {
        @JvmStatic
        fun bind(view: View): AutoSelectHintBinding = AutoSelectHintBinding(view)
    }
}
