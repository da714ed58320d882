/*
 * Binding-update events call updateBindingSafely only when the binding getter succeeds, a view
 * exists and the view lifecycle can be read and is not destroyed. Otherwise the skip is logged and
 * tracked with the reason. Refresh events cancel the job scope and then call routeIntent with this
 * fragment. Every failure is caught, logged and sent to analytics instead of being rethrown, so
 * the event collection keeps running.
 */
package unnamed

import android.util.Log
import androidx.lifecycle.Lifecycle
import unnamed.NavigationViewModel.ViewEvent.ViewEventBindingUpdate
import unnamed.NavigationViewModel.ViewEvent.ViewEventRefresh

/**
 * Body of the coroutine started in `onViewCreated` that handles view-model events: updates the binding
 * while it and the view lifecycle are usable, and reports skipped or failed updates.
 */
internal suspend fun JunkFragment.runJunkBindingJob() {
    viewModel.events.collect {
        when (it) {
            is ViewEventBindingUpdate -> {
                // A throwing getter is reported as binding_getter_error and then treated as a null
                // binding, so the same event also reports binding_update_skipped below.
                val currentBinding = try {
                    binding
                } catch (e: Exception) {
                    ErrorLogger.log(JunkFragment::class.java, "withBinding getter failed in ", "BaseFragment", e)
                    AnalyticsTracker.instance.logEvent(
                        "binding_getter_error",
                        mapOf(
                            "fragment" to JunkFragment::class.java.simpleName,
                            "error" to (e.message ?: "unknown"),
                            "error_type" to e.javaClass.simpleName,
                            "stackTrace" to Log.getStackTraceString(e),
                        ),
                    )
                    null
                }
                val viewPresent = view != null
                if (currentBinding != null && viewPresent) {
                    // Reading the lifecycle can throw; a null state sends the event to the skip
                    // branch with lifecycle_state UNAVAILABLE.
                    val state = try {
                        viewLifecycleOwner.lifecycle.currentState
                    } catch (e: Exception) {
                        null
                    }
                    // Any state other than DESTROYED counts as usable, including INITIALIZED and
                    // CREATED.
                    if (state != null && state != Lifecycle.State.DESTROYED) {
                        try {
                            // Errors from the update are caught and tracked, so one failed update
                            // does not end the collection.
                            updateBindingSafely()
                        } catch (e: Exception) {
                            ErrorLogger.log(JunkFragment::class.java, "withBinding ERROR in ", "BaseFragment", e)
                            AnalyticsTracker.instance.logEvent(
                                "binding_block_error",
                                mapOf(
                                    "fragment" to JunkFragment::class.java.simpleName,
                                    "error" to (e.message ?: "unknown"),
                                    "error_type" to e.javaClass.simpleName,
                                    "stackTrace" to Log.getStackTraceString(e),
                                ),
                            )
                        }
                    } else {
                        // Only reached with both binding and view present, so binding_null is
                        // fixed at false and view_null also evaluates to false.
                        WarningLogger.log(JunkFragment::class.java, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment")
                        AnalyticsTracker.instance.logEvent(
                            "binding_update_skipped",
                            mapOf(
                                "fragment" to JunkFragment::class.java.simpleName,
                                "binding_null" to "false",
                                "view_null" to (!viewPresent).toString(),
                                "lifecycle_state" to (state?.name ?: "UNAVAILABLE"),
                            ),
                        )
                    }
                } else {
                    WarningLogger.log(
                        "withBinding skipped (binding=${currentBinding != null}, viewPresent=$viewPresent) in ",
                        JunkFragment::class.java.simpleName,
                        "BaseFragment",
                    )
                    // The lifecycle is read only when a view exists. For example, a null binding
                    // with a view in RESUMED gives binding_null true, view_null false and
                    // lifecycle_state RESUMED.
                    val lifecycleState = if (viewPresent) {
                        try {
                            viewLifecycleOwner.lifecycle.currentState.name
                        } catch (e: Exception) {
                            "UNAVAILABLE"
                        }
                    } else {
                        "NO_VIEW"
                    }
                    AnalyticsTracker.instance.logEvent(
                        "binding_update_skipped",
                        mapOf(
                            "fragment" to JunkFragment::class.java.simpleName,
                            "binding_null" to (currentBinding == null).toString(),
                            "view_null" to (!viewPresent).toString(),
                            "lifecycle_state" to lifecycleState,
                        ),
                    )
                }
            }

            is ViewEventRefresh -> {
                // Cancelling first stops the current job scope's work before routeIntent is called
                // with this fragment.
                viewModel.jobScope.cancel()
                viewModel.routeIntent(this)
            }
        }
    }
}
