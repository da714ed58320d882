/*
 * Gives a coroutine continuation step an explicit context and a cached intercepted form.
 * intercepted() asks the context's ContinuationInterceptor only on its first call and stores the
 * result. releaseIntercepted() hands that result back to the interceptor and then marks the step
 * finished. The suppressions let the class extend the standard library's internal
 * BaseContinuationImpl.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.CompletedContinuation

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

abstract class InterceptingContinuation(
    completion: Continuation<Any?>?,
    private val _context: CoroutineContext?
) : BaseContinuationImpl(completion) {

    /**
     * Takes the context from the completion; with a null completion the stored context is null and
     * reading context throws.
     */
    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    // continuation wrapped by the context's interceptor, created on first use
    @Transient
    private var intercepted: Continuation<Any?>? = null

    override val context: CoroutineContext
        get() = _context!!

    fun intercepted(): Continuation<Any?> {
        var intercepted = this.intercepted
        if (intercepted == null) {
            val interceptor = context[ContinuationInterceptor]
            // With no interceptor the step stands for itself, so later calls return this.
            intercepted = if (interceptor != null) interceptor.interceptContinuation(this) else this
            this.intercepted = intercepted
        }
        return intercepted
    }

    override fun releaseIntercepted() {
        val intercepted = intercepted
        // Nothing is released when interception never ran or returned this; the !! relies on the
        // context still holding an interceptor.
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        this.intercepted = CompletedContinuation
    }
}
