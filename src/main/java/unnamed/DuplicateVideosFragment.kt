/*
 * Connects a duplicate-videos fragment to its view model: one extension reloads the duplicates and
 * rebuilds the clean stats from the new list, and another collects view events through
 * DuplicateVideosEventCollector. For a binding update the collector refreshes the content view only when
 * the binding, view and a live view lifecycle are all present; otherwise it logs and reports why
 * it skipped. Either way it then clears the exit flag and cancels the progress timer.
 */
package unnamed

import android.util.Log
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reloads the duplicate videos when the view model asks for it and rebuilds the list from the result.
 */
suspend fun DuplicateVideosFragment.handleLoadVideosAndBulkDelete() {
    // Returns without loading or rebuilding when the view model reports that no reload is needed.
    if (!viewModel.shouldReload()) {
        return
    }
    val loadingViewModel = viewModel
    val context = requireContext()
    // coroutineScope returns only after the block and any coroutines started in it finish, so the
    // list read below follows the load.
    coroutineScope { loadingViewModel.loadDuplicateVideos(context) }
    // Throws NullPointerException if the list is still null after the load.
    val list = viewModel.duplicateVideos.value!!
    cleanStats = DuplicateVideosAdapter(
        list,
        FunctionReference2(this, 1),
        DuplicateVideoItemCallback(this)
    )
}

/**
 * Applies the view model's events to the fragment for as long as the collection runs.
 */
suspend fun DuplicateVideosFragment.observeState() {
    // Each event goes to a new DuplicateVideosEventCollector bound to this fragment.
    viewModel.viewEvents.collect(DuplicateVideosEventCollector(this))
}

class DuplicateVideosEventCollector<T>(val fragment: DuplicateVideosFragment) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A value that is not a ViewEvent makes this cast throw ClassCastException.
        when (value as NavigationViewModel.ViewEvent) {
            is NavigationViewModel.ViewEvent.ViewEventBindingUpdate -> {
                val binding: DuplicateVideosBinding? = try {
                    fragment.binding
                } catch (e: Exception) {
                    // A failing binding getter is logged and reported, then treated as no binding,
                    // so the skip branch below runs.
                    ErrorLogger.log(
                        DuplicateVideosFragment::class.java,
                        "withBinding getter failed in ",
                        "BaseFragment",
                        e
                    )
                    AnalyticsTracker.instance.logEvent(
                        "binding_getter_error",
                        mapOf(
                            "fragment" to DuplicateVideosFragment::class.java.simpleName,
                            "error" to (e.message ?: "unknown"),
                            "error_type" to e.javaClass.simpleName,
                            "stackTrace" to Log.getStackTraceString(e)
                        )
                    )
                    null
                }
                val viewPresent = fragment.view != null
                val lifecycleStateName = "UNAVAILABLE"
                // The content view is refreshed only when the binding and view exist and the view
                // lifecycle is readable and not DESTROYED.
                if (binding != null && viewPresent) {
                    var lifecycleState: Lifecycle.State? = null
                    try {
                        lifecycleState = fragment.viewLifecycleOwner.lifecycle.currentState
                    } catch (e: Exception) {
                        // The state stays unknown and the update is skipped.
                    }
                    if (lifecycleState != null && lifecycleState != Lifecycle.State.DESTROYED) {
                        try {
                            binding.contentView.refresh()
                        } catch (e: Exception) {
                            ErrorLogger.log(
                                DuplicateVideosFragment::class.java,
                                "withBinding ERROR in ",
                                "BaseFragment",
                                e
                            )
                            AnalyticsTracker.instance.logEvent(
                                "binding_block_error",
                                mapOf(
                                    "fragment" to DuplicateVideosFragment::class.java.simpleName,
                                    "error" to (e.message ?: "unknown"),
                                    "error_type" to e.javaClass.simpleName,
                                    "stackTrace" to Log.getStackTraceString(e)
                                )
                            )
                        }
                    } else {
                        // Reached both when the state is DESTROYED and when it could not be read;
                        // in the second case the event reports UNAVAILABLE.
                        WarningLogger.log(
                            DuplicateVideosFragment::class.java,
                            "withBinding skipped (lifecycle destroyed) in ",
                            "BaseFragment"
                        )
                        AnalyticsTracker.instance.logEvent(
                            "binding_update_skipped",
                            mapOf(
                                "fragment" to DuplicateVideosFragment::class.java.simpleName,
                                "binding_null" to "false",
                                "view_null" to (!viewPresent).toString(),
                                "lifecycle_state" to (lifecycleState?.name ?: lifecycleStateName)
                            )
                        )
                    }
                } else {
                    val bindingPresent = binding != null
                    WarningLogger.log(
                        "withBinding skipped (binding=$bindingPresent, viewPresent=$viewPresent) in ",
                        DuplicateVideosFragment::class.java.simpleName,
                        "BaseFragment"
                    )
                    // The reported state is read from the view lifecycle only when a view exists,
                    // falling back to UNAVAILABLE if that read throws, and is NO_VIEW otherwise.
                    AnalyticsTracker.instance.logEvent(
                        "binding_update_skipped",
                        mapOf(
                            "fragment" to DuplicateVideosFragment::class.java.simpleName,
                            "binding_null" to (binding == null).toString(),
                            "view_null" to (!viewPresent).toString(),
                            "lifecycle_state" to if (viewPresent) {
                                try {
                                    fragment.viewLifecycleOwner.lifecycle.currentState.name
                                } catch (e: Exception) {
                                    lifecycleStateName
                                }
                            } else {
                                "NO_VIEW"
                            }
                        )
                    )
                }
                // Runs after every binding update whichever branch was taken, clearing the exit
                // flag and cancelling the progress timer if one is set.
                fragment.exitHandled = false
                fragment.progressTimer?.cancel()
            }
            is NavigationViewModel.ViewEvent.ViewEventRefresh -> {
                // Refresh events are passed to the view model together with the fragment.
                fragment.viewModel.handleRefresh(fragment)
            }
        }
    }
}
