/*
 * A suspend lambda that collects the screenshots view model's event flow for the fragment. Each
 * event goes to the nested emitter. A binding-update event refreshes the fragment's binding only
 * when the binding, the view and a live view lifecycle are all present. Otherwise the skip is
 * logged with the reason and sent to analytics. A refresh event routes the view model's intent.
 * Any other event is reported and dropped.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package unnamed

import android.util.Log
import androidx.lifecycle.Lifecycle
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.FlowCollector

@DebugMetadata(
    f = "ScreenShotsFragment.kt",
    l = [849],
    m = "invokeSuspend",
    c = "com.examplesoft.superapp.pro.presentation.fragments.screenshots.ScreenShotsFragment\$onViewCreated\$1\$1"
)
class ScreenShotsStateCollector constructor(
    val fragment: ScreenShotsFragment,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var label: Int = 0


    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        return when (label) {
            0 -> {
                result.throwOnFailure()
                val vm = fragment.viewModel
                val flow = vm.events
                val collector = ScreenShotsStateEmitter<Any?>(fragment)
                // The label is set before collecting, so a later resume lands in branch 1.
                label = 1
                (flow::collect as Function2<FlowCollector<Any?>, Continuation<Any?>, Any?>)(collector, this)
                // The suspended marker is returned whatever collect returned.
                CoroutineSingletons.COROUTINE_SUSPENDED
            }

            // Normal completion of the collection is treated as impossible, and a failure is
            // rethrown.
            1 -> { result.throwOnFailure(); throw KotlinNothingValueException() }
            else -> {
                Assertions.fail("call to 'resume' before 'invoke' with coroutine")
                null
            }
        }
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ScreenShotsStateCollector(
            fragment,
            completion as Continuation<Any?>
        )
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        (create(p1, p2 as Continuation<*>) as ScreenShotsStateCollector).invokeSuspend(kotlin.Result.success(Unit))
        // The caller always gets the suspended marker from invoke.
        return CoroutineSingletons.COROUTINE_SUSPENDED
    }

    class ScreenShotsStateEmitter<T> constructor(
        val fragment: ScreenShotsFragment,
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            // A value that is not a ViewEvent makes this cast throw.
            val event = value as NavigationViewModel.ViewEvent
            if (event is NavigationViewModel.ViewEvent.ViewEventBindingUpdate) {
                // If the binding getter throws, the error is logged and sent to analytics, and the
                // binding is treated as null.
                val binding = try {
                    fragment.binding
                } catch (e: Exception) {
                    ErrorLogger.log(ScreenShotsFragment::class.java, "withBinding getter failed in ", "BaseFragment", e)
                    AnalyticsTracker.instance.logEvent(
                        "binding_getter_error",
                        mapOf(
                            "fragment" to ScreenShotsFragment::class.java.simpleName,
                            "error" to (e.message ?: "unknown"),
                            "error_type" to e.javaClass.simpleName,
                            "stackTrace" to Log.getStackTraceString(e)
                        )
                    )
                    null
                }
                // The view is checked separately, because a binding can exist while the fragment
                // has no view.
                val viewPresent = fragment.view != null
                var lifecycleStateName = "UNAVAILABLE"
                if (binding != null && viewPresent) {
                    var state: Lifecycle.State? = null
                    // If reading the view lifecycle throws, the state stays null and the update is
                    // skipped.
                    try {
                        state = fragment.viewLifecycleOwner.lifecycle.currentState
                    } catch (e: Exception) {
                        // The state stays unknown and the update is skipped.
                    }
                    // A refresh runs only for a known state that is not DESTROYED.
                    if (state != null && state != Lifecycle.State.DESTROYED) {
                        try {
                            // Errors from the refresh are logged and sent to analytics, not
                            // rethrown.
                            fragment.refreshBinding()
                        } catch (e: Exception) {
                            ErrorLogger.log(ScreenShotsFragment::class.java, "withBinding ERROR in ", "BaseFragment", e)
                            AnalyticsTracker.instance.logEvent(
                                "binding_block_error",
                                mapOf(
                                    "fragment" to ScreenShotsFragment::class.java.simpleName,
                                    "error" to (e.message ?: "unknown"),
                                    "error_type" to e.javaClass.simpleName,
                                    "stackTrace" to Log.getStackTraceString(e)
                                )
                            )
                        }
                    } else {
                        // Here the binding and view exist but the state is null or DESTROYED. The
                        // event reports binding_null "false" and uses the state name, or
                        // "UNAVAILABLE" when the state is unknown.
                        WarningLogger.log(ScreenShotsFragment::class.java, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment")
                        if (state != null) {
                            lifecycleStateName = state.name
                        }
                        AnalyticsTracker.instance.logEvent(
                            "binding_update_skipped",
                            mapOf(
                                "fragment" to ScreenShotsFragment::class.java.simpleName,
                                "binding_null" to "false",
                                "view_null" to (!viewPresent).toString(),
                                "lifecycle_state" to lifecycleStateName
                            )
                        )
                    }
                } else {
                    WarningLogger.log(
                        "withBinding skipped (binding=${binding != null}, viewPresent=$viewPresent) in ",
                        ScreenShotsFragment::class.java.simpleName,
                        "BaseFragment"
                    )
                    // The flags are turned into strings so they can go in the analytics map.
                    val bindingNull = (binding == null).toString()
                    val viewNull = (!viewPresent).toString()
                    // Without a view the state is reported as "NO_VIEW". With a view but a null
                    // binding it is the view lifecycle's current state, or "UNAVAILABLE" if
                    // reading it throws.
                    if (viewPresent) {
                        try {
                            lifecycleStateName = fragment.viewLifecycleOwner.lifecycle.currentState.name
                        } catch (e: Exception) {
                            // Keeps "UNAVAILABLE".
                        }
                    } else {
                        lifecycleStateName = "NO_VIEW"
                    }
                    AnalyticsTracker.instance.logEvent(
                        "binding_update_skipped",
                        mapOf(
                            "fragment" to ScreenShotsFragment::class.java.simpleName,
                            "binding_null" to bindingNull,
                            "view_null" to viewNull,
                            "lifecycle_state" to lifecycleStateName
                        )
                    )
                }
            } else {
                // Only refresh events reach the routing call; any other event is reported and
                // ignored.
                if (event !is NavigationViewModel.ViewEvent.ViewEventRefresh) {
                    ErrorReporter.report()
                    return
                }
                fragment.viewModel.routeIntent(fragment)
            }
        }
    }
}
