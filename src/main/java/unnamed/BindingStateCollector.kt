/*
 * Reacts to navigation events from the view model for the duplicate-contacts fragment. A Done
 * event finishes the loading animation, clears the fragment's resultDelivered flag and cancels its
 * timer. It does so only after getting the binding and confirming the view lifecycle is not
 * destroyed, and every skip or failure is logged and reported to analytics. A Back event resets
 * the view, and every other event is ignored.
 */
package unnamed

import android.util.Log
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.FlowCollector

class BindingStateCollector(private val fragment: DuplicateContactsFragment) :
    FlowCollector<NavigationViewModel.NavigationEvent> {
    override suspend fun emit(value: NavigationViewModel.NavigationEvent) {
        when (value) {
            is NavigationViewModel.NavigationEvent.Done -> {
                // A failing binding getter is logged and reported, then treated as no binding.
                val binding = try {
                    fragment.binding
                } catch (e: Exception) {
                    ErrorLogger.log(
                        DuplicateContactsFragment::class.java,
                        "withBinding getter failed in ",
                        "BaseFragment",
                        e
                    )
                    AnalyticsTracker.instance.logEvent(
                        "binding_getter_error",
                        mapOf(
                            "fragment" to DuplicateContactsFragment::class.java.simpleName,
                            "error" to (e.message ?: "unknown"),
                            "error_type" to e.javaClass.simpleName,
                            "stackTrace" to Log.getStackTraceString(e)
                        )
                    )
                    null
                }
                val viewPresent = fragment.view != null
                if (binding != null && viewPresent) {
                    // If the lifecycle cannot be read, the state is null and is handled the same
                    // as DESTROYED.
                    val lifecycleState = try {
                        fragment.viewLifecycleOwner.lifecycle.currentState
                    } catch (e: Exception) {
                        null
                    }
                    if (lifecycleState != null && lifecycleState != Lifecycle.State.DESTROYED) {
                        try {
                            // The animation is finished before the timer check, so it ends even
                            // when emit returns early below.
                            binding.animationView.finishAnimation()
                            // Clearing this flag lets DeleteContactsCoroutine resume the timer
                            // after later merges.
                            fragment.resultDelivered = false

                            // toInt truncates percent, so any value from 99 up to but not
                            // including 100 counts as 99.
                            val timer = fragment.timer
                            // At 99% the timer is only stopped once the contacts permission is granted
                            if (timer != null && timer.percent.toInt() == 99) {
                                // A null permission value counts as not granted. The return leaves
                                // emit, and the timer keeps running.
                                if (fragment.viewModel.hasContactsPermissionLive.value != true) {
                                    return
                                }
                            }
                            // Reached when the timer is not at 99, when permission is granted, or
                            // when the timer is null, in which case the safe call does nothing.
                            fragment.timer?.cancel()
                        } catch (e: Exception) {
                            // Errors from the animation or timer calls are logged and reported,
                            // not rethrown, so collection continues with later events.
                            ErrorLogger.log(
                                DuplicateContactsFragment::class.java,
                                "withBinding ERROR in ",
                                "BaseFragment",
                                e
                            )
                            AnalyticsTracker.instance.logEvent(
                                "binding_block_error",
                                mapOf(
                                    "fragment" to DuplicateContactsFragment::class.java.simpleName,
                                    "error" to (e.message ?: "unknown"),
                                    "error_type" to e.javaClass.simpleName,
                                    "stackTrace" to Log.getStackTraceString(e)
                                )
                            )
                        }
                    } else {
                        WarningLogger.log(
                            DuplicateContactsFragment::class.java,
                            "withBinding skipped (lifecycle destroyed) in ",
                            "BaseFragment"
                        )
                        // binding_null and view_null are always "false" here. Only the state, or
                        // "UNAVAILABLE", varies.
                        AnalyticsTracker.instance.logEvent(
                            "binding_update_skipped",
                            mapOf(
                                "fragment" to DuplicateContactsFragment::class.java.simpleName,
                                "binding_null" to "false",
                                "view_null" to (!viewPresent).toString(),
                                "lifecycle_state" to (lifecycleState?.name ?: "UNAVAILABLE")
                            )
                        )
                    }
                } else {
                    WarningLogger.log(
                        "withBinding skipped (binding=${binding != null}, viewPresent=$viewPresent) in ",
                        DuplicateContactsFragment::class.java.simpleName,
                        "BaseFragment"
                    )
                    // Reports which of binding or view was missing. The state reads "NO_VIEW" when
                    // there is no view.
                    AnalyticsTracker.instance.logEvent(
                        "binding_update_skipped",
                        mapOf(
                            "fragment" to DuplicateContactsFragment::class.java.simpleName,
                            "binding_null" to (binding == null).toString(),
                            "view_null" to (!viewPresent).toString(),
                            "lifecycle_state" to if (viewPresent) {
                                try {
                                    fragment.viewLifecycleOwner.lifecycle.currentState.name
                                } catch (e: Exception) {
                                    "UNAVAILABLE"
                                }
                            } else {
                                "NO_VIEW"
                            }
                        )
                    )
                }
            }
            is NavigationViewModel.NavigationEvent.Back -> {
                // Back resets the view without any binding or lifecycle check.
                fragment.resetView()
            }
            else -> Unit
        }
    }
}
