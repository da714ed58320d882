package unnamed

import android.view.View

/** The hint that the screen picked items by itself; only its root is shown or hidden. */
class AutoSelectHintBinding(val root: View) {
    companion object {
        @JvmStatic
        fun bind(view: View): AutoSelectHintBinding = AutoSelectHintBinding(view)
    }
}
