package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class AsyncLogEvent(
    private val eventName: String,
    private val params: LinkedHashMap<String, Any?>,
    completion: Continuation<*>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Each launch gets a fresh instance, so no state is shared between runs.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        AsyncLogEvent(eventName, params, completion)

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        (create(scope, completion) as AsyncLogEvent).invokeSuspend(Unit)

    /**
     * Never suspends: the event is logged and Unit returned in a single step.
     */
    override fun invokeSuspend(result: Any?): Any? {
        result.throwOnFailure()
        AnalyticsTracker.instance.logEvent(eventName, params)
        return Unit
    }
}
