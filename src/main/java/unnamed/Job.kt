/*
 * Declares a cancellable job as a coroutine context element, with state queries, start and cancel,
 * child attachment, completion handlers and a completion wait taking a continuation.
 */
@file:OptIn(InternalCoroutinesApi::class)
@file:Suppress("DEPRECATION_ERROR")

package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ChildHandle
import kotlinx.coroutines.ChildJob
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi

/** A cancellable unit of work that can have child jobs attached to it. */
interface Job : CoroutineContext.Element {

    /**
     * The companion is the context key, so a coroutine context can look up its Job element by Job.
     */
    companion object Key : CoroutineContext.Key<Job>

    val isActive: Boolean

    val isCompleted: Boolean

    val isCancelled: Boolean

    fun start(): Boolean

    fun cancel(cause: CancellationException?)

    val cancellationException: CancellationException

    val children: Sequence<Job>

    fun attachChild(child: ChildJob): ChildHandle

    fun addHandler(handler: (Throwable?) -> Unit): DisposableHandle

    /**
     * Unlike the single-argument overload, callers pass the cancellingOnly and immediately flags
     * explicitly.
     */
    fun addHandler(
        cancellingOnly: Boolean,
        immediately: Boolean,
        handler: (Throwable?) -> Unit
    ): DisposableHandle

    fun awaitCompletion(continuation: Continuation<in Unit>): Any?
}
