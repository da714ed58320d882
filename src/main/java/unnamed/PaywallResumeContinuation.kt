/*
 * Runs a paywall follow-up action once the fragment's lifecycle reaches RESUMED, suspending the
 * caller until then. When already on the main thread with the lifecycle resumed, it runs inline.
 * Otherwise it builds a cancellable continuation, registers a WithStateObserver that carries a
 * PaywallResumeAction, and suspends. Cancellation removes the observer through
 * RemoveObserverHandler.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleDestroyedException
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.Dispatchers

suspend fun BaseFragment2.runActionAfterPaywall(
    activity: MainActivity,
    paywallType: PaywallTicket,
    action: () -> Unit
) {
    val fragment = this
    val lifecycle = fragment.lifecycle
    val targetState = Lifecycle.State.RESUMED
    if (targetState < Lifecycle.State.CREATED) {
        StateRequirements.fail(targetState, "target state must be CREATED or greater, found ")
        return
    }

    val dispatcher = Dispatchers.Main.immediate
    val needsDispatch = dispatcher.isDispatchNeeded(coroutineContext)
    // Already on the main thread: run at once if the lifecycle is resumed.
    if (!needsDispatch) {
        // A destroyed lifecycle can never reach RESUMED, so the call fails at once instead of
        // suspending forever.
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            throw LifecycleDestroyedException()
        }
        if (lifecycle.currentState >= targetState) {
            fragment.isPaywallInProgress = false
            // A stale ticket, whose id no longer equals callbackCounter, still clears the flag but
            // skips the action.
            if (paywallType.id == activity.callbackCounter) {
                action()
            }
            return
        }
    }

    // Otherwise suspend until an observer sees the lifecycle reach RESUMED.
    val resumeAction = PaywallResumeAction(fragment, activity, paywallType, action)
    suspendCoroutineUninterceptedOrReturn<Unit> { uninterceptedContinuation ->
        val continuation = CancellableContinuationImpl<Unit>(uninterceptedContinuation.intercepted(), 1)
        continuation.initCancellability()
        val observer = WithStateObserver(lifecycle, continuation, resumeAction)
        if (needsDispatch) {
            // Off the main thread, the observer is added from a Runnable posted to the main
            // dispatcher, because lifecycle observers must be added there.
            dispatcher.dispatch(EmptyCoroutineContext, AddObserverRunnable(lifecycle, observer))
        } else {
            lifecycle.addObserver(observer)
        }
        continuation.invokeOnCancellation(RemoveObserverHandler(dispatcher, lifecycle, observer))
        // Returns COROUTINE_SUSPENDED unless the continuation was already resumed or cancelled.
        continuation.getResult()
    }
}
