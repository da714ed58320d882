/*
 * Stands in for lifecycle-runtime-ktx's internals of withStateAtLeast under the app's R8 names
 * (suspendWithStateAtLeastUnchecked's state check, its observer, the runnable that adds it on the
 * main thread and the cancellation handler that removes it), which PaywallResumeContinuation.kt
 * calls, and for two types that only the spilled fields of decompiled state machines name
 * (RecoverInitialTokenContinuation's recovery state, RequirementFilesContinuation's search lock).
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleDestroyedException
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

object StateRequirements {
    /** The library's require(state >= CREATED): fails with the message followed by the state. */
    fun fail(state: Lifecycle.State, message: String): Nothing = throw IllegalArgumentException(message + state)
}

/** Resumes the caller with the action's result once the lifecycle reaches RESUMED, or fails it on destroy. */
class WithStateObserver(
    private val lifecycle: Lifecycle,
    private val continuation: Continuation<Unit>,
    private val block: () -> Unit
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.upTo(Lifecycle.State.RESUMED)) {
            lifecycle.removeObserver(this)
            continuation.resumeWith(runCatching(block))
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            lifecycle.removeObserver(this)
            continuation.resumeWith(kotlin.Result.failure(LifecycleDestroyedException()))
        }
    }
}

class AddObserverRunnable(private val lifecycle: Lifecycle, private val observer: LifecycleEventObserver) : Runnable {
    override fun run() {
        lifecycle.addObserver(observer)
    }
}

/** On cancellation removes the observer, on the dispatcher's thread when it needs one. */
class RemoveObserverHandler(
    private val dispatcher: CoroutineDispatcher,
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (dispatcher.isDispatchNeeded(EmptyCoroutineContext)) {
            dispatcher.dispatch(EmptyCoroutineContext, Runnable { lifecycle.removeObserver(observer) })
        } else {
            lifecycle.removeObserver(observer)
        }
    }
}

/** The initial-token recovery's state; the build's recovery keeps none (WorkManager retries it). */
class TokenRecoveryState

/** The lock that RequirementFilesContinuation's spilled field names: a coroutines Mutex held across the search's suspension. */
typealias SearchLock = kotlinx.coroutines.sync.Mutex
