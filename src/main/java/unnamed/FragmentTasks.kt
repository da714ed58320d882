package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Work that a screen runs in its view's lifecycle, so it ends with the view. */
object FragmentTasks {
    @JvmStatic
    fun launch(fragment: Fragment, task: suspend (CoroutineScope) -> Unit): Job =
        fragment.viewLifecycleOwner.lifecycleScope.launch { task(this) }

    /** Runs block after the current frame, while the fragment still has its view. */
    fun post(fragment: Fragment, block: () -> Unit) {
        fragment.view?.post(block)
    }

    @JvmStatic
    fun runOnView(fragment: Fragment, block: () -> Unit) {
        val view = fragment.view ?: return
        view.post { if (fragment.view != null) block() }
    }
}
