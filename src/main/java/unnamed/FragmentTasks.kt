package unnamed

import androidx.fragment.app.Fragment

/** Work a fragment hands to its view: posted to the view's queue, dropped when the view is gone. */
object FragmentTasks {
    @JvmStatic
    fun runOnView(fragment: Fragment, block: () -> Unit) {
        val view = fragment.view ?: return
        view.post { if (fragment.view != null) block() }
    }
}
