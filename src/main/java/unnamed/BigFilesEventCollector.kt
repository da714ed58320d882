/*
 * Reacts to view events from the view model. A binding-update event refreshes the fragment's
 * binding state only when the binding can be read, a view exists, and the view lifecycle is
 * readable and not DESTROYED. In every other case the skip or failure is logged and reported to
 * analytics with the reason. A refresh event resets the view model scope and then routes the
 * intent again through the view model with this fragment. Exceptions from the binding getter, the
 * lifecycle lookup and the refresh are all caught, so none of them ends collection of the event
 * flow.
 */
package unnamed

import android.util.Log
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.FlowCollector
import unnamed.NavigationViewModel.ViewEvent

class BigFilesEventCollector<T>(private val fragment: BigFilesFragment) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Each value is cast to ViewEvent, so any other type throws ClassCastException before
        // either branch runs.
        when (value as ViewEvent) {
            is ViewEvent.ViewEventBindingUpdate -> {
                // Reading the binding may throw; the failure is logged and reported, and binding
                // becomes null so the skip branch below handles it.
                val binding = try {
                    fragment.binding
                } catch (exception: Exception) {
                    ErrorLogger.log(
                        BigFilesFragment::class.java,
                        "withBinding getter failed in ",
                        "BaseFragment",
                        exception
                    )
                    AnalyticsTracker.instance.logEvent(
                        "binding_getter_error", mapOf(
                            "fragment" to BigFilesFragment::class.java.simpleName,
                            "error" to (exception.message ?: "unknown"),
                            "error_type" to exception.javaClass.simpleName,
                            "stackTrace" to Log.getStackTraceString(exception),
                        )
                    )
                    null
                }

                // The view is checked separately from the binding so analytics can record which of
                // the two was absent.
                val viewPresent = fragment.view != null
                if (binding != null && viewPresent) {
                    // The lifecycle is read before refreshing; if viewLifecycleOwner throws, the
                    // state becomes null and the update is skipped.
                    val lifecycleStateBeforeUpdate = try {
                        fragment.viewLifecycleOwner.lifecycle.currentState
                    } catch (lifecycleFailure: Exception) {
                        null
                    }

                    // Refresh runs only for a readable state other than DESTROYED, for example
                    // CREATED or RESUMED; DESTROYED or an unreadable state goes to the warning
                    // branch.
                    if (lifecycleStateBeforeUpdate != null && lifecycleStateBeforeUpdate != Lifecycle.State.DESTROYED) {
                        try {
                            // Errors thrown by the refresh are logged and reported as
                            // binding_block_error instead of propagating to the flow collector.
                            fragment.refreshBindingState()
                        } catch (exception: Exception) {
                            ErrorLogger.log(
                                BigFilesFragment::class.java,
                                "withBinding ERROR in ",
                                "BaseFragment",
                                exception
                            )
                            AnalyticsTracker.instance.logEvent(
                                "binding_block_error", mapOf(
                                    "fragment" to BigFilesFragment::class.java.simpleName,
                                    "error" to (exception.message ?: "unknown"),
                                    "error_type" to exception.javaClass.simpleName,
                                    "stackTrace" to Log.getStackTraceString(exception),
                                )
                            )
                        }
                    } else {
                        // Reached only with both binding and view present, so binding_null and
                        // view_null are both false; lifecycle_state is UNAVAILABLE when the lookup
                        // threw.
                        WarningLogger.log(
                            BigFilesFragment::class.java,
                            "withBinding skipped (lifecycle destroyed) in ",
                            "BaseFragment"
                        )
                        AnalyticsTracker.instance.logEvent(
                            "binding_update_skipped", mapOf(
                                "fragment" to BigFilesFragment::class.java.simpleName,
                                "binding_null" to "false",
                                "view_null" to (!viewPresent).toString(),
                                "lifecycle_state" to (lifecycleStateBeforeUpdate?.name ?: "UNAVAILABLE")
                            )
                        )
                    }
                } else {
                    // Reached when the binding is null or the view is absent; the message records
                    // both flags, for example binding=false, viewPresent=true.
                    WarningLogger.log(
                        "withBinding skipped (binding=" +
                                (binding != null) +
                                ", viewPresent=" +
                                viewPresent +
                                ") in ",
                        BigFilesFragment::class.java.simpleName,
                        "BaseFragment"
                    )

                    AnalyticsTracker.instance.logEvent(
                        "binding_update_skipped", mapOf(
                            "fragment" to BigFilesFragment::class.java.simpleName,
                            "binding_null" to (binding == null).toString(),
                            "view_null" to (!viewPresent).toString(),
                            "lifecycle_state" to if (viewPresent) {
                                // With a view present the lifecycle state name is read again,
                                // falling back to UNAVAILABLE if the owner lookup throws; without
                                // a view NO_VIEW is reported.
                                val lifecycleState = try {
                                    fragment.viewLifecycleOwner.lifecycle.currentState.name
                                } catch (lifecycleFailure: Exception) {
                                    "UNAVAILABLE"
                                }

                                lifecycleState
                            } else {
                                "NO_VIEW"
                            }
                        )
                    )
                }
            }

            is ViewEvent.ViewEventRefresh -> {
                // The scope is reset first, so the routing call that follows sees the scope only
                // after the reset.
                fragment.viewModel.scope.cancel()
                fragment.viewModel.routeIntent(fragment)
            }
        }
    }

}
