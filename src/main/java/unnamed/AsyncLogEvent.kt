/*
 * Hand-built suspend lambda that logs one analytics event through AnalyticsTracker.instance when
 * it runs in a coroutine scope. invoke creates a fresh copy bound to the given completion and runs
 * its body at once. The body never suspends, so it logs and returns Unit in a single step.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class AsyncLogEvent(
    private val eventName: String,
    private val params: LinkedHashMap<String, Any?>,
    completion: Continuation<*>?
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        AsyncLogEvent(eventName, params, completion)

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        (create(scope, completion) as AsyncLogEvent).invokeSuspend(kotlin.Result.success(Unit))

    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        result.throwOnFailure()
        AnalyticsTracker.instance.logEvent(eventName, params)
        return Unit
    }
}
