/*
 * Collects the fragment view model's event flow and handles each event. A binding update
 * invalidates the root view when the binding, the view and a non-destroyed view lifecycle are all
 * available; otherwise it logs a warning and sends a "binding_update_skipped" analytics event
 * saying why. After either branch it clears exitRequested and resumes the countdown timer, unless
 * the timer is at 99 percent and the task is not yet done. A refresh event passes the fragment to
 * the view model's routeIntent. run suspends for as long as the flow keeps being collected.
 */
package unnamed

import android.util.Log
import androidx.lifecycle.Lifecycle
import unnamed.NavigationViewModel.ViewEvent.ViewEventBindingUpdate
import unnamed.NavigationViewModel.ViewEvent.ViewEventRefresh
import unnamed.ErrorLogger
import unnamed.WarningLogger

internal class CollectUiStateJob(private val fragment: AppsManagerFragment) {

    suspend fun run() {
        val vm = fragment.viewModel
        vm.events.collect { event ->
            when (event) {
                is ViewEventBindingUpdate -> {
                    // Reading the binding can throw. The error is logged and reported, and binding
                    // becomes null, so the event falls into the skip branch and collection keeps
                    // going.
                    val binding = try {
                        fragment.binding
                    } catch (e: Exception) {
                        ErrorLogger.log(AppsManagerFragment::class.java, "withBinding getter failed in ", "BaseFragment", e)
                        AnalyticsTracker.instance.logEvent(
                            "binding_getter_error",
                            mapOf(
                                "fragment" to AppsManagerFragment::class.java.simpleName,
                                "error" to (e.message ?: "unknown"),
                                "error_type" to e.javaClass.simpleName,
                                "stackTrace" to Log.getStackTraceString(e)
                            )
                        )
                        null
                    }
                    val viewPresent = fragment.view != null
                    // This stays "UNAVAILABLE" unless the skip branch below can read a lifecycle
                    // state or finds there is no view.
                    var lifecycleState = "UNAVAILABLE"
                    if (binding != null && viewPresent) {
                        // Reading viewLifecycleOwner can throw. A failure gives null, which is
                        // handled the same way as DESTROYED.
                        val state = try {
                            fragment.viewLifecycleOwner.lifecycle.currentState
                        } catch (e: Exception) {
                            null
                        }
                        // Every state except DESTROYED counts as usable, so INITIALIZED through
                        // RESUMED all lead to an invalidate.
                        if (state != null && state != Lifecycle.State.DESTROYED) {
                            try {
                                binding.root.invalidate()
                            } catch (e: Exception) {
                                ErrorLogger.log(AppsManagerFragment::class.java, "withBinding ERROR in ", "BaseFragment", e)
                                AnalyticsTracker.instance.logEvent(
                                    "binding_block_error",
                                    mapOf(
                                        "fragment" to AppsManagerFragment::class.java.simpleName,
                                        "error" to (e.message ?: "unknown"),
                                        "error_type" to e.javaClass.simpleName,
                                        "stackTrace" to Log.getStackTraceString(e)
                                    )
                                )
                            }
                        } else {
                            WarningLogger.log(AppsManagerFragment::class.java, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment")
                            // binding_null is always "false" here because this branch needs a
                            // non-null binding. lifecycle_state is the state's name, or
                            // "UNAVAILABLE" when reading it failed.
                            AnalyticsTracker.instance.logEvent(
                                "binding_update_skipped",
                                mapOf(
                                    "fragment" to AppsManagerFragment::class.java.simpleName,
                                    "binding_null" to "false",
                                    "view_null" to (!viewPresent).toString(),
                                    "lifecycle_state" to (state?.name ?: lifecycleState)
                                )
                            )
                        }
                    } else {
                        WarningLogger.log(
                            "withBinding skipped (binding=${binding != null}, viewPresent=$viewPresent) in ",
                            AppsManagerFragment::class.java.simpleName,
                            "BaseFragment"
                        )
                        // For example, with a null binding, a view present and a RESUMED
                        // lifecycle, the event reports binding_null "true", view_null "false" and
                        // lifecycle_state "RESUMED". If reading the state fails, "UNAVAILABLE" is
                        // kept.
                        if (viewPresent) {
                            try {
                                lifecycleState = fragment.viewLifecycleOwner.lifecycle.currentState.name
                            } catch (e: Exception) {
                            }
                        } else {
                            lifecycleState = "NO_VIEW"
                        }
                        AnalyticsTracker.instance.logEvent(
                            "binding_update_skipped",
                            mapOf(
                                "fragment" to AppsManagerFragment::class.java.simpleName,
                                "binding_null" to (binding == null).toString(),
                                "view_null" to (!viewPresent).toString(),
                                "lifecycle_state" to lifecycleState
                            )
                        )
                    }

                    // This runs after every binding update, whichever branch above was taken.
                    fragment.exitRequested = false
                    val t = fragment.countdownTimer
                    // toInt truncates the value, so a percent of 99.7 matches here and 100.0 does
                    // not.
                    if (t != null && t.percent.toInt() == 99) {
                        // A timer that has reached its end only goes on once the task is done
                        if (!fragment.viewModel.done.value!!) {
                            // This only ends the handling of this event. Collection goes on, but
                            // the timer is not resumed this time.
                            return@collect
                        }
                    }
                    // In all other cases any timer goes on; with no timer this does nothing.
                    fragment.countdownTimer?.resume()
                }

                is ViewEventRefresh -> fragment.viewModel.routeIntent(fragment)
            }
        }
    }
}
