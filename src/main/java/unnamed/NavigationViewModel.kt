/*
 * Turns a fragment's parameter map into navigation. routeIntent marks a pending return route in
 * the params, navigateBack reads those markers to choose a destination, and the companion helpers
 * make fixed moves back, to root or to the start screen. Moves go to the AppNavigator through
 * navigate, push or replace, and most paths catch exceptions so a failed move does not propagate.
 * Separately, observeCleaningEvents forwards cleaning events into a shared flow that the UI
 * collects as events.
 */
package unnamed

import com.zenbevex.superapp.pro.presentation.app.App

import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

public open class NavigationViewModel public constructor(
    public val navigator: AppNavigator,
) : ViewModel() {
    /**
     * There is no replay and there are 32 extra slots. Events emitted while nobody collects are
     * not kept, and once 32 undelivered events are buffered, tryEmit returns false and the event
     * is lost instead of suspending.
     */
    public val eventChannel: MutableSharedFlow<ViewEvent> = MutableSharedFlow(extraBufferCapacity = 32)

    public val events: SharedFlow<ViewEvent> = eventChannel

    public companion object {
        /** One screen back. */
        @JvmStatic
        public fun navigateBack(viewModel: NavigationViewModel) {
            viewModel.navigator.navigate(NavigateBack())
        }

        @JvmStatic
        public fun popToRoot(viewModel: NavigationViewModel) {
            // Failures are caught here. popToRoot is also navigateBack's last fallback outside its
            // try, so an exception escaping it would reach navigateBack's caller.
            try {
                val a = NavigationCommand(MainDestination(emptyMap()), true)
                viewModel.navigator.navigate(a)
            } catch (e: Exception) {
                // Navigation failures are ignored
            }
        }

        @JvmStatic
        public fun popToStart(viewModel: NavigationViewModel) {
            try {
                // The start is where the splash sends this user: the main screen once it has been
                // presented, the first run's start screen before.
                val start = if (CompressionStats.isOnboardingPassed(App.appContext)) MainDestination(emptyMap()) else DashboardDestination()
                val a = NavigationCommand(start, true)
                viewModel.navigator.navigate(a)
            } catch (e: Exception) {
                // Navigation failures are ignored
            }
        }

        @JvmStatic
        public fun resolveScreenType(tc: BaseFragment2): PushScreenType {
            // Accepts the enum itself or a string equal to an entry's name or key. A missing
            // value, any other type, or an unmatched string such as "unknown" all give DUPLICATE.
            val value = tc.params.get("PUSH_SCREEN_TYPE")
            if (value is PushScreenType) {
                return value
            }
            if (value is String) {
                for (bt in PushScreenType.entries) {
                    if (bt.name == value || bt.key == value) {
                        return bt
                    }
                }
                return PushScreenType.DUPLICATE
            }
            return PushScreenType.DUPLICATE
        }

        @JvmStatic
        /** A tool's result is done (as handleIntentExtras): the intent extras it was opened with mark its return route. */
        public fun markScreenCompleted(tc: BaseFragment2, item: ScreenType) {
            routeIntent(tc, null)
        }

        /**
         * Checks the return flags in a fixed priority and writes only the first matching pending
         * marker: return_to_push, then return_to_tips, then category_id with
         * category_stepper_active, then start_from_next with a non-null next. Flags count only as
         * Boolean true, so a String "true" is ignored. If both push and tips are set, only
         * return_to_push_pending is added. With next null, as from markScreenCompleted and
         * handleIntentExtras, the start_from_next branch never fires.
         */
        public fun routeIntent(tc: BaseFragment2, next: NextStep?) {
            try {
                val map = tc.params
                val any = map.get("entry_source")
                Log.d("PostNav", "intent: $map, entry_source=$any")

                val bool = map.get("return_to_push")
                val returnToPush = bool is Boolean && bool == true
                if (returnToPush) {
                    // params is replaced by an updated copy rather than changed in place, so map
                    // above remains the snapshot taken before the update.
                    val updated = tc.params.toMutableMap()
                    updated.put("return_to_push_pending", true)
                    tc.params = updated
                    return
                }

                val bool2 = map.get("return_to_tips")
                val returnToTips = bool2 is Boolean && bool2 == true
                if (returnToTips) {
                    val updated = tc.params.toMutableMap()
                    updated.put("return_to_tips_pending", true)
                    tc.params = updated
                    return
                }

                val any2 = map.get("category_id")
                val categoryId = if (any2 is String) any2 else null
                val bool3 = map.get("category_stepper_active")
                val categoryStepperActive = bool3 is Boolean && bool3 == true

                // Both conditions are needed. A category id without an active stepper falls
                // through to the start_from_next check.
                if (categoryId != null && categoryStepperActive) {
                    val updated = tc.params.toMutableMap()
                    updated.put("category_flow_pending", true)
                    tc.params = updated
                    return
                }

                val bool4 = map.get("start_from_next")
                val startFromNext = bool4 is Boolean && bool4 == true
                if (startFromNext && next != null) {
                    val updated = tc.params.toMutableMap()
                    updated.put("start_from_next_pending", true)
                    tc.params = updated
                }
            } catch (e: Exception) {
                // Routing failures are ignored
            }
        }
    }

    // Falls back to the root screen when no return target can be resolved
    public fun navigateBack(tc: BaseFragment2) {
        // Decision order is as follows. Either tips flag pushes the tips screen. Otherwise, either
        // push flag or a PUSH_SCREEN_TYPE entry pushes a CompositeFunction carrying the resolved
        // screen type and entry_source. Otherwise, a valid category_id navigates to that category.
        // Anything else goes to root.
        try {
            val returnToTips = tc.params.get("return_to_tips") as? Boolean ?: false
            if (!returnToTips) {
                val tipsPending = tc.params.get("return_to_tips_pending") as? Boolean
                if (tipsPending != true) {
                    val returnToPush = tc.params.get("return_to_push") as? Boolean
                    if (returnToPush != true) {
                        val pushPending = tc.params.get("return_to_push_pending") as? Boolean
                        // The category branch needs all four return flags off and no
                        // PUSH_SCREEN_TYPE key. For example, return_to_push_pending true skips
                        // ahead to the push-screen destination.
                        if (pushPending != true && !tc.params.containsKey("PUSH_SCREEN_TYPE")) {
                            val categoryId = tc.params.get("category_id") as? String
                            val category = if (categoryId != null) {
                                // An id that is not a ToolCategory name is treated like no
                                // category and leads to root.
                                runCatching { ToolCategory.valueOf(categoryId) }.getOrNull()
                            } else {
                                null
                            }
                            if (category != null) {
                                // valueOf matched exactly, so category.name equals the original
                                // category_id string.
                                val destination = FragmentArgsProvider(mapOf("category_id" to category.name))
                                // The category target uses navigate, while the tips and push
                                // targets below use push.
                                navigator.navigate(NavigationCommand(destination, true))
                                return
                            }
                            popToRoot(this)
                            return
                        }
                    }
                    // Reached when return_to_push or return_to_push_pending is true, or when the
                    // params carry PUSH_SCREEN_TYPE. entry_source is null if it is absent.
                    val destination = CompositeFunction(
                        mapOf(
                            "PUSH_SCREEN_TYPE" to resolveScreenType(tc),
                            "entry_source" to tc.params.get("entry_source")
                        )
                    )
                    navigator.push(NavigationCommand(destination, true))
                    return
                }
            }
            // Reached when return_to_tips or return_to_tips_pending is true. These take precedence
            // over every push flag.
            navigator.push(NavigationCommand(TipsDestination(), true))
            return
        } catch (e: Exception) {
            // Falls through to the root screen
        }
        // Reached only after an exception, because every path inside the try returns.
        popToRoot(this)
    }

    public fun navigateTo(pi: NavigationCommand) {
        navigator.push(pi)
    }

    public fun navigateReplace(pi: NavigationCommand) {
        navigator.replace(pi)
    }

    /** A screen's answer to its stop dialog: Done goes on, Back leaves. */
    public sealed class NavigationEvent {
        public object Done : NavigationEvent()
        public object Back : NavigationEvent()
        public object Exit : NavigationEvent()
    }

    public sealed class ViewEvent {
        public object ViewEventRefresh : ViewEvent()
        public object ViewEventBindingUpdate : ViewEvent()
    }

    public fun observeCleaningEvents(cleaningEvents: CleaningEvents) {
        viewModelScope.launch {
            // Each call starts its own collector in viewModelScope that runs until the ViewModel
            // is cleared, so two calls forward every event twice.
            cleaningEvents.events.collect { event ->
                when (event) {
                    is CleaningEvents.Event.Refresh -> eventChannel.tryEmit(ViewEvent.ViewEventRefresh)
                    is CleaningEvents.Event.BindingUpdate -> eventChannel.tryEmit(ViewEvent.ViewEventBindingUpdate)
                    is CleaningEvents.Event.NoUiChange -> Unit
                }
            }
        }
    }

    /** Leaves the screen by its return route: the route is marked (no next step), then followed. */
    public fun routeIntent(tc: BaseFragment2) {
        // routeIntent must run first because navigateBack then reads tc.params and sees the
        // markers just written. For example, return_to_tips true adds return_to_tips_pending, and
        // then the tips screen is pushed.
        routeIntent(tc, null)
        navigateBack(tc)
    }

    /** A tool's result is done: the intent extras it was opened with mark its return route. */
    public fun handleIntentExtras(tc: BaseFragment2, item: ScreenType) {
        routeIntent(tc, null)
    }
}
