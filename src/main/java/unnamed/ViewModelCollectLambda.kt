/*
 * Collects navigation events from the view model and handles two kinds. On Done it refreshes the
 * main content only when a binding, a view and a view lifecycle short of DESTROYED are all
 * present, and logs and reports each skipped or failed case. It then always clears the stopped
 * flag and may cancel the countdown timer. On Back it hands the fragment to the view model's
 * routing, and any other event is ignored.
 */
package unnamed

import android.util.Log
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reacts to view model events. On completion it refreshes the binding while the view is alive,
 * reports skipped or failed updates, then resets the compression state.
 */
class VideoCompressionEventCollector(private val fragment: VideoCompressionFragment) :
    FlowCollector<NavigationViewModel.NavigationEvent> {
    override suspend fun emit(event: NavigationViewModel.NavigationEvent) {
        val ev = event
        when (ev) {
            is NavigationViewModel.NavigationEvent.Done -> {
                val f = fragment

                // A throwing binding getter is logged and reported, then treated as null so the
                // skip branch below runs.
                val binding = try {
                    f.binding
                } catch (e: Exception) {
                    ErrorLogger.log(VideoCompressionFragment::class.java, "withBinding getter failed in ", "BaseFragment", e)

                    AnalyticsTracker.instance.logEvent(
                        "binding_getter_error",
                        mapOf(
                            "fragment" to VideoCompressionFragment::class.java.simpleName,
                            "error" to (e.message ?: "unknown"),
                            "error_type" to e::class.java.simpleName,
                            "stackTrace" to e.let { ex -> Log.getStackTraceString(ex) }
                        )
                    )
                    null
                }

                // The refresh needs both a non-null binding and a view, and either one missing
                // leads to the skip branch.
                val viewReady = f.view != null

                if (binding != null && viewReady) {
                    // A failed read of the view lifecycle becomes null and is treated like a
                    // destroyed lifecycle.
                    val lifecycleState = try {
                        f.viewLifecycleOwner.lifecycle.currentState
                    } catch (e: Exception) {
                        null
                    }
                    if (lifecycleState != null && lifecycleState != Lifecycle.State.DESTROYED) {
                        try {
                            binding.mainContent.refresh()
                        } catch (e: Exception) {
                            ErrorLogger.log(VideoCompressionFragment::class.java, "withBinding ERROR in ", "BaseFragment", e)
                            AnalyticsTracker.instance.logEvent(
                                "binding_block_error",
                                mapOf(
                                    "fragment" to VideoCompressionFragment::class.java.simpleName,
                                    "error" to (e.message ?: "unknown"),
                                    "error_type" to e::class.java.simpleName,
                                    "stackTrace" to e.let { ex -> Log.getStackTraceString(ex) }
                                )
                            )
                        }
                    } else {
                        // Here the binding and view are known to be present, so binding_null is
                        // fixed to false and the state reads UNAVAILABLE when the lifecycle read
                        // failed.
                        WarningLogger.log(VideoCompressionFragment::class.java, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment")
                        AnalyticsTracker.instance.logEvent(
                            "binding_update_skipped",
                            mapOf(
                                "fragment" to VideoCompressionFragment::class.java.simpleName,
                                "binding_null" to "false",
                                "view_null" to (!viewReady).toString(),
                                "lifecycle_state" to (lifecycleState?.name ?: "UNAVAILABLE")
                            )
                        )
                    }
                } else {
                    // Reached when the binding is null or the view is absent, and the analytics
                    // record which one it was.
                    WarningLogger.log(
                        "withBinding skipped (binding=${binding != null}, viewPresent=$viewReady) in ",
                        VideoCompressionFragment::class.java.simpleName,
                        "BaseFragment"
                    )
                    AnalyticsTracker.instance.logEvent(
                        "binding_update_skipped",
                        mapOf(
                            "fragment" to VideoCompressionFragment::class.java.simpleName,
                            "binding_null" to (binding == null).toString(),
                            "view_null" to (!viewReady).toString(),
                            "lifecycle_state" to try {
                                // Without a view, NO_VIEW is reported and viewLifecycleOwner is
                                // not touched; a failed read is reported as UNAVAILABLE.
                                if (viewReady) f.viewLifecycleOwner.lifecycle.currentState.name else "NO_VIEW"
                            } catch (e: Exception) {
                                "UNAVAILABLE"
                            }
                        )
                    )
                }

                // This runs after every Done event, whether or not the refresh took place.
                f.compressionStopped = false
                // In search mode the timer is also stopped while storage access is still missing
                val awaitingPermission = if (f.mode == VideoCompressionFragment.Mode.SEARCH) {
                    !f.viewModel.hasStoragePermission()
                } else {
                    false
                }
                f.countdownTimer?.let { timer ->
                    if (timer.percent.toInt() != 99 || f.isActionEnabled() || awaitingPermission) {
                        timer.cancel()
                    }
                }
            }

            is NavigationViewModel.NavigationEvent.Back -> {
                // Back events are passed to the view model's routing together with this fragment.
                fragment.viewModel.routeIntent(fragment)
            }
            else -> Unit
        }
    }
}

/**
 * Each call builds a new collector bound to this fragment and suspends until the flow completes or
 * the calling coroutine is cancelled.
 */
suspend fun VideoCompressionFragment.collectViewModelEvents() {
    return viewModel.navigationEvents.collect(VideoCompressionEventCollector(this))
}
