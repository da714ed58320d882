package unnamed

import androidx.fragment.app.Fragment

/** Work a fragment hands to its view's message queue. */
object FragmentTasks {
    /** Runs block after the current frame, while the fragment still has its view. */
    fun post(fragment: Fragment, block: () -> Unit) {
        fragment.view?.post(block)
    }
}
