package unnamed

import android.content.Context

/**
 * Called by BaseFragment2.onAttach with the new context. No caller needs more from it yet.
 */
object ContextInitializer {
    fun install(context: Context) {}
}
