package unnamed

import android.view.View

/** The container a screen's native ad is shown in. */
class NativeAdBinding(val root: View) {
    companion object {
        @JvmStatic
        fun bind(view: View): NativeAdBinding = NativeAdBinding(view)
    }
}
