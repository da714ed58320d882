/*
 * Runs as a two-argument suspend lambda over a CoroutineScope whose only work is a single call to
 * the tracker's a, after which it finishes with Unit. invoke builds a fresh instance through
 * create, so each run starts at label 0. invokeSuspend then works as a two-state machine keyed by
 * label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda

import kotlinx.coroutines.CoroutineScope

internal class InvalidationSyncContinuation public constructor(
    public val tracker: TriggerSync,
    completion: Continuation<InvalidationSyncContinuation>?
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    public var label: Int = 0

    /**
     * Only the tracker is carried over; the value passed in is not kept.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return InvalidationSyncContinuation(
            tracker,
            completion as Continuation<InvalidationSyncContinuation>
        )
    }

    public override operator fun invoke(coroutineScope: CoroutineScope, completion: Continuation<Unit>): Any? {
        return (create(coroutineScope, completion) as InvalidationSyncContinuation).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(co: Result<Any?>): Any? {
        val co2: Any?
        val tmpM: CoroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED
        // Label 0 is the first entry. Label 1 means the earlier call suspended and is now being
        // resumed, so any failure it delivered is rethrown and Unit is returned. Any other label
        // is refused.
        if (label != 0) {
            if (label != 1) {
                Assertions.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            CoroutineResults.throwOnFailure(co)
        } else {
            CoroutineResults.throwOnFailure(co)
            // The label is set to 1 before the call, so a later resume takes the resumed branch
            // instead of repeating the call.
            this.label = 1
            co2 = tracker.a(this)
            // When the call reports suspension, the COROUTINE_SUSPENDED marker is passed up to the
            // caller. Otherwise the step finished synchronously.
            if (co2 == tmpM) {
                return tmpM
            }
            return Unit
        }
        return Unit
    }
}
