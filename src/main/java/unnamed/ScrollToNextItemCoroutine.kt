/*
 * Performs one step of the informers auto-scroll: CategoryFragment's loop calls run on the main
 * thread after each delay. It repeats the fragment's checks (binding readable, view present, view
 * lifecycle not DESTROYED), logging and reporting any skip, and then smooth-scrolls the informers
 * list one item past the last visible one.
 */
package unnamed

import android.util.Log
import androidx.lifecycle.Lifecycle
import com.zenbevex.superapp.pro.utils.decoration.layoutManagers.SlowlyLinearLayoutManager

class ScrollToNextItemCoroutine(private val fragment: CategoryFragment) {

    /**
     * Reads the fragment's views at call time, because they may be gone between the loop's delay
     * and this call.
     */
    fun run() {
        val binding: ProgressViews? = try {
            fragment.binding
        } catch (e: Exception) {
            ErrorLogger.log(CategoryFragment::class.java, "withBinding getter failed in ", "BaseFragment", e)
            AnalyticsTracker.instance.logEvent("binding_getter_error", mapOf(
                "fragment" to CategoryFragment::class.java.simpleName,
                "error" to (e.message ?: "unknown"),
                "error_type" to e.javaClass.simpleName,
                "stackTrace" to Log.getStackTraceString(e)
            ))
            null
        }
        val view = fragment.view

        if (binding == null || view == null) {
            WarningLogger.log("withBinding skipped (binding=${binding != null}, viewPresent=${view != null}) in ", CategoryFragment::class.java.simpleName, "BaseFragment")
            AnalyticsTracker.instance.logEvent("binding_update_skipped", mapOf(
                "fragment" to CategoryFragment::class.java.simpleName,
                "binding_null" to (binding == null).toString(),
                "view_null" to (view == null).toString(),
                "lifecycle_state" to if (view != null) {
                    try {
                        fragment.viewLifecycleOwner.lifecycle.currentState.name
                    } catch (e: Exception) {
                        "UNAVAILABLE"
                    }
                } else {
                    "NO_VIEW"
                }
            ))
            return
        }

        val currentState = try { fragment.viewLifecycleOwner.lifecycle.currentState } catch (e: Exception) { null }
        if (currentState == null || currentState == Lifecycle.State.DESTROYED) {
            WarningLogger.log(CategoryFragment::class.java, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment")
            AnalyticsTracker.instance.logEvent("binding_update_skipped", mapOf(
                "fragment" to CategoryFragment::class.java.simpleName,
                "binding_null" to "false",
                "view_null" to "false",
                "lifecycle_state" to (currentState?.name ?: "UNAVAILABLE")
            ))
            return
        }

        try {
            val rv = binding.informersRecycler
            // Requires the recycler to use SlowlyLinearLayoutManager; any other manager throws
            // ClassCastException, which is reported as a block error below.
            val lm = rv.layoutManager as SlowlyLinearLayoutManager
            val last = lm.findLastVisibleItemPosition()
            // The target is one past the last visible item: if item 4 is the last visible, it
            // scrolls to 5. When nothing is visible, -1 becomes 0.
            rv.smoothScrollToPosition(last + 1)
        } catch (e: Exception) {
            ErrorLogger.log(CategoryFragment::class.java, "withBinding ERROR in ", "BaseFragment", e)
            AnalyticsTracker.instance.logEvent("binding_block_error", mapOf(
                "fragment" to CategoryFragment::class.java.simpleName,
                "error" to (e.message ?: "unknown"),
                "error_type" to e.javaClass.simpleName,
                "stackTrace" to Log.getStackTraceString(e)
            ))
        }
    }
}
