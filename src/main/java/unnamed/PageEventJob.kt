/*
 * Runs as a coroutine body that collects an upstream shared flow of page events into a
 * CachedPageEventFlow. invoke builds a fresh job through create and runs invokeSuspend.
 * invokeSuspend wraps a PageEventCollector in a WithIndexCollector so that each event arrives
 * paired with its index. For every event, the collector first passes it to the cache's b.emit and
 * then to its a.record, keeping its progress in an EmitContinuation frame across the two possible
 * suspensions.
 */
package unnamed

@DebugMetadata(
    c = "androidx.paging.CachedPageEventFlow\$job\$1",
    f = "CachedPageEventFlow.kt",
    l = [73],
    m = "invokeSuspend",
    v = 1
)
class PageEventJob(
    @JvmField val upstream: SharedFlow<out LoadStateFlow<Any?>>,
    @JvmField val cache: CachedPageEventFlow<Any?>,
    completion: Continuation2<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    @JvmField
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                ResultKt.throwOnFailure(result)
                val collector = PageEventCollector(cache)
                // The label is set before collect, so that if collect suspends, the resumed call
                // enters branch 1, which only rethrows a failure.
                label = 1
                // Every upstream event is passed on together with its index
                val outcome = upstream.collect(
                    WithIndexCollector(collector, ScanStepWrapper()), this
                )
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                // COROUTINE_SUSPENDED means collection continues later, so the marker is returned
                // and the caller suspends too.
                if (outcome === suspended) {
                    return suspended
                }
            }

            1 -> {
                ResultKt.throwOnFailure(result)
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    override fun create(value: Any?, completion: Continuation2<*>): Continuation2<Unit> {
        // Each job gets its own copy with label 0, so a created job always starts from the
        // beginning.
        return PageEventJob(upstream, cache, completion as Continuation2<Any?>) as Continuation2<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(
            p1 as CoroutineScope,
            p2 as Continuation2<*>
        ) as PageEventJob).invokeSuspend(Unit)
    }

    class PageEventCollector<T>(@JvmField val cache: CachedPageEventFlow<T>) : FlowCollector<Any?> {

        fun emitPageEvent(value: IndexedValue<LoadStateFlow<T>>?, continuation: Continuation2<*>): Any? {
            // Frame that keeps the pending event across the two suspension points
            class EmitContinuation(completion: Continuation2<*>) :
                ContinuationImpl(completion as Continuation2<Any?>) {
                @JvmField
                var value: IndexedValue<*>? = null

                @JvmField
                var result: Any? = null

                @JvmField
                var label = 0

                override fun invokeSuspend(result: Any?): Any? {
                    this.result = result
                    // Setting the sign bit marks the frame as resuming. emitPageEvent then reuses
                    // this frame instead of wrapping it in a new one.
                    label = label or Int.MIN_VALUE
                    return this@PageEventCollector.emitPageEvent(null, this)
                }
            }

            val frame: EmitContinuation
            // Example: a frame resumed at label 1 holds 1 or MIN_VALUE. Subtracting MIN_VALUE
            // restores 1, and the when below picks branch 1.
            if (continuation is EmitContinuation && continuation.label and Int.MIN_VALUE != 0) {
                frame = continuation
                frame.label -= Int.MIN_VALUE
            } else {
                frame = EmitContinuation(continuation)
            }
            var current = value
            val result = frame.result
            val flow = cache
            val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
            when (frame.label) {
                0 -> {
                    ResultKt.throwOnFailure(result)
                    // The event is stored in the frame because a resumed call passes value as
                    // null, and branch 1 reads it back from here.
                    frame.value = current
                    frame.label = 1
                    if (flow.b.emit(current, frame) === suspended) {
                        return suspended
                    }
                }

                1 -> {
                    current = frame.value as IndexedValue<LoadStateFlow<T>>?
                    ResultKt.throwOnFailure(result)
                }

                2 -> {
                    ResultKt.throwOnFailure(result)
                    return Unit
                }

                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // The event is dropped from the frame before the second call. On resume, label 2 only
            // rethrows a failure and returns Unit.
            frame.value = null
            frame.label = 2
            if (flow.a.record(current, frame) === suspended) {
                return suspended
            }
            return Unit
        }

        override fun emit(value: Any?, continuation: Continuation2<*>): Any? {
            return emitPageEvent(value as IndexedValue<LoadStateFlow<T>>?, continuation)
        }
    }
}
