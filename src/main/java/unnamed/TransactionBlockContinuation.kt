/*
 * Runs a TransactionBody inside the TransactionElement found in the calling scope's context,
 * holding a reference on that element while the block runs. invoke goes through create to get a
 * new instance that holds the scope, then starts it. Label 0 takes the element, which must be
 * present, raises its count, and runs the block; label 1 picks up the result after a suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

internal class TransactionBlockContinuation(
    private val transactionBlock: TransactionBody,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation),
    Function2<CoroutineScope, Continuation<Any?>, Any?> {
  // Holds the CoroutineScope until the block starts, then the TransactionElement across suspension.
  private var scope: Any? = null

  var label = 0

  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
    val c = TransactionBlockContinuation(transactionBlock, completion as Continuation<Any?>)
    c.scope = value
    return c as Continuation<Unit>
  }

  override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
    return (create(p1, p2) as TransactionBlockContinuation).invokeSuspend(Result.success(Unit))
  }

  override fun invokeSuspend(arg: Result<Any?>): Any? {
    val transactionElement: TransactionElement
    val value: Any?
    when (label) {
      0 -> {
        arg.getOrThrow()
        val coroutineContext = (scope as CoroutineScope).coroutineContext
        // Throws NullPointerException when the scope's context has no TransactionElement.
        transactionElement = coroutineContext.get(TransactionElement.Key)!!

        // The count is raised before the block runs, so the element counts this block as a user
        // throughout it.
        transactionElement.referenceCount.incrementAndGet()
        val res = try {
          scope = transactionElement
          label = 1
          transactionBlock.invoke(this)
        } catch (e: Throwable) {
          // A synchronous throw from the block gives back the reference taken above, then
          // rethrows. For example, a count of 1 goes to 2 and back to 1.
          if (transactionElement.referenceCount.decrementAndGet() < 0) {
            error("Transaction was never started or was already released.")
          }
          throw e
        }
        // No decrement happens on suspension; it happens on resume, in label 1.
        if (res === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        value = res
      }
      1 -> {
        transactionElement = scope as TransactionElement
        value = try {
          arg.getOrThrow()
        } catch (e: Throwable) {
          // A failure delivered on resume also gives back exactly one reference before rethrowing.
          if (transactionElement.referenceCount.decrementAndGet() < 0) {
            error("Transaction was never started or was already released.")
          }
          throw e
        }
      }
      else -> error("call to 'resume' before 'invoke' with coroutine")
    }
    // Every normal exit, direct or after a resume, gives back the single reference. Starting from
    // 0, the count goes 0 to 1 to 0, so it drops below zero only if other decrements happened in
    // between.
    if (transactionElement.referenceCount.decrementAndGet() < 0) {
      error("Transaction was never started or was already released.")
    }
    return value
  }
}
