/*
 * Ties collection of the view model's uiStateFlow to the fragment's view lifecycle. Each time that
 * lifecycle reaches STARTED a new collector runs, and it is cancelled when the lifecycle drops
 * below STARTED. A Done event refreshes the binding only when the binding, the view and a
 * non-destroyed lifecycle are all present, and it records analytics for every failure or skip.
 * After that it clears resultNotified and stops the countdown timer. A Back event passes the
 * fragment to the view model for routing.
 */
package unnamed

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector

/**
 * 观察清理命令
 *
 * 在 Fragment 视图生命周期处于 STARTED 状态时收集 ViewModel 的命令流。
 */
class ObserveCleaningCommandsSuspend(
    private val fragment: FunctionPreparationFragment,
) {
    /**
     * Suspends until the observed lifecycle is destroyed, restarting the inner block on every new
     * STARTED, so it must be launched from a coroutine that may outlive single start/stop cycles.
     */
    suspend fun invokeSuspend() {
        // The view lifecycle is read once here, so the whole observation stays bound to the view
        // that exists at call time.
        val lifecycle = fragment.viewLifecycleOwner.lifecycle

        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // A fresh collector chain is built for every STARTED cycle; nothing carries over from
            // an earlier cycle.
            CollectCleaningStateSuspend(fragment).invokeSuspend()
        }
    }

    /**
     * 收集 ViewModel 的命令流
     */
    class CollectCleaningStateSuspend(
        private val capability: FunctionPreparationFragment,
    ) {
        suspend fun invokeSuspend(): Unit = with(capability) {
            // Suspends for as long as the flow keeps emitting, and is cancelled when
            // repeatOnLifecycle stops the block.
            viewModel.uiStateFlow.collect(CleaningStateCollector(this))
        }

        /**
         * 处理收到的命令
         */
        class CleaningStateCollector(
            private val capability: FunctionPreparationFragment,
        ) : FlowCollector<NavigationViewModel.NavigationEvent> {
            override suspend fun emit(value: NavigationViewModel.NavigationEvent): Unit = with(capability) {
                when (value) {
                    is NavigationViewModel.NavigationEvent.Done -> {
                        // The binding getter may throw. In that case the failure is logged and
                        // reported as binding_getter_error, and handling goes on with a null
                        // binding instead of rethrowing.
                        val currentBinding = try {
                            binding
                        } catch (e: Exception) {
                            ErrorLogger.log(
                                FunctionPreparationFragment::class.java,
                                "withBinding getter failed in ",
                                "BaseFragment",
                                e,
                            )
                            AnalyticsTracker.instance.logEvent(
                                "binding_getter_error",
                                mapOf(
                                    "fragment" to FunctionPreparationFragment::class.java.simpleName,
                                    "error" to (e.message ?: "unknown"),
                                    "error_type" to e.javaClass.simpleName,
                                    "stackTrace" to Log.getStackTraceString(e),
                                ),
                            )
                            null
                        }

                        // The view check is taken once and reused both for the gate below and for
                        // the analytics fields.
                        val viewPresent = view != null

                        if (currentBinding != null && viewPresent) {
                            // Reading the lifecycle state is guarded too; any exception yields
                            // null, which leads to the same skip branch as DESTROYED.
                            val lifecycleState = try {
                                viewLifecycleOwner.lifecycle.currentState
                            } catch (e: Exception) {
                                null
                            }

                            if (lifecycleState != null && lifecycleState != Lifecycle.State.DESTROYED) {
                                try {
                                    // Errors from refresh are logged and reported as
                                    // binding_block_error and then swallowed, so one failed
                                    // refresh does not end the collection.
                                    currentBinding.withBinding.refresh()
                                } catch (e: Exception) {
                                    ErrorLogger.log(
                                        FunctionPreparationFragment::class.java,
                                        "withBinding ERROR in ",
                                        "BaseFragment",
                                        e,
                                    )
                                    AnalyticsTracker.instance.logEvent(
                                        "binding_block_error",
                                        mapOf(
                                            "fragment" to FunctionPreparationFragment::class.java.simpleName,
                                            "error" to (e.message ?: "unknown"),
                                            "error_type" to e.javaClass.simpleName,
                                            "stackTrace" to Log.getStackTraceString(e),
                                        ),
                                    )
                                }
                            } else {
                                // In this branch the binding and view are known to exist, so
                                // binding_null is fixed at false and view_null always comes out
                                // false. lifecycle_state reads UNAVAILABLE when the state could
                                // not be read.
                                WarningLogger.log(
                                    FunctionPreparationFragment::class.java,
                                    "withBinding skipped (lifecycle destroyed) in ",
                                    "BaseFragment",
                                )
                                AnalyticsTracker.instance.logEvent(
                                    "binding_update_skipped",
                                    mapOf(
                                        "fragment" to FunctionPreparationFragment::class.java.simpleName,
                                        "binding_null" to "false",
                                        "view_null" to (!viewPresent).toString(),
                                        "lifecycle_state" to (lifecycleState?.name ?: "UNAVAILABLE"),
                                    ),
                                )
                            }
                        } else {
                            // StringConcat.of receives the three literal pieces and then the two
                            // flags, while the fragment name and tag are passed as separate
                            // arguments.
                            WarningLogger.log(
                                "withBinding skipped (binding=${currentBinding != null}, viewPresent=$viewPresent) in ",
                                FunctionPreparationFragment::class.java.simpleName,
                                "BaseFragment",
                            )

                            // The lifecycle name is read only when a view exists; without a view
                            // it is reported as NO_VIEW, and a failed read is reported as
                            // UNAVAILABLE.
                            val lifecycleStateName = if (viewPresent) {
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
                                    "fragment" to FunctionPreparationFragment::class.java.simpleName,
                                    "binding_null" to (currentBinding == null).toString(),
                                    "view_null" to (!viewPresent).toString(),
                                    "lifecycle_state" to lifecycleStateName,
                                ),
                            )
                        }

                        // These two steps run after every Done event, whichever branch was taken,
                        // so resultNotified is reset even when no refresh happened; a null timer
                        // is simply skipped.
                        resultNotified = false
                        countdownTimer?.cancel()
                    }

                    is NavigationViewModel.NavigationEvent.Back -> {
                        // Back events hand the fragment itself to routeIntent, with none of the
                        // binding or lifecycle checks used for Done.
                        viewModel.routeIntent(capability)
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
