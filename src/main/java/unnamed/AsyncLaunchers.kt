/*
 * Turns work into future-style results: executeAsync runs a plain block on a scheduler, and
 * asyncInScope launches a suspending block in a coroutine context. Both give the caller a
 * SettableFuture to observe.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart

fun executeAsync(scheduler: Scheduler3, name: String, block: () -> Any?): SettableFuture<Any?> {
    val future = FutureCompleter<Any?>()
    // The completer and the returned future each hold a reference to the other, so the completer
    // can reach the future it backs.
    val setter = SettableFuture<Any?>(future).also { future.future = it }
    future.tag = AsyncExecutionCallback::class.java
    try {
        val cancel = AtomicBoolean(false)
        future.addCancellationListener(ResultAdapter(cancel, 0), CallingThreadExecutor)
        val wrapperTask = SchedulerTask(0, cancel, future, block)
        (scheduler as ExecutingScheduler).execute(wrapperTask)
        // The tag becomes the caller's name only after execute returns, so a failed submission
        // leaves the class tag in place.
        future.tag = name
    } catch (e: Exception) {
        setter.setException(e)
    }
    return setter
}

fun asyncInScope(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit) : SettableFuture<Any?>{
    val launcher = CoroutineLauncher(context, CoroutineStart.DEFAULT, block as Function2<Any?, Any?, Any?>)
    return FutureRegistry.create(launcher)
}
