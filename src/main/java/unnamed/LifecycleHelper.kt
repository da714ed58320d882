package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

/** Runs a UI step once the fragment is started (at once when it already is). */
object LifecycleHelper {
    @JvmStatic
    fun runWhenActive(fragment: Fragment, block: () -> Unit) {
        fragment.lifecycleScope.launchWhenStarted { block() }
    }
}
