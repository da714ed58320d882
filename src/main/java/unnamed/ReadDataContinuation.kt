/*
 * Runs a three-argument suspend lambda that reads from a StorageSource. invoke builds a new
 * instance that holds the source, ignores the Boolean argument, and starts it. On the first step,
 * invokeSuspend calls source.read and returns either COROUTINE_SUSPENDED or the value read. On
 * resume (label 1) it returns the read result or rethrows its failure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function3

internal class ReadDataContinuation(arity: Int, continuation: Continuation<Any?>?) :
    SuspendLambda(arity, continuation),
    Function3<StorageSource, Boolean, Continuation<Any?>?, Any?> {
  var label = 0
  var source: StorageSource? = null

  override fun invoke(p1: StorageSource, p2: Boolean, p3: Continuation<Any?>?): Any? {
    val c = ReadDataContinuation(3, p3)
    c.source = p1
    return c.invokeSuspend(Result.success(Unit))
  }

  override fun invokeSuspend(arg: Result<Any?>): Any? {
    when (label) {
      0 -> {
        arg.getOrThrow()
        // The source is set only by invoke, so starting this lambda any other way fails here with
        // a NullPointerException.
        val source = this.source!!
        this.label = 1
        val res = source.read(this)
        return if (res === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED else res
      }
      1 -> {
        return arg.getOrThrow()
      }
    }
    error("call to 'resume' before 'invoke' with coroutine")
  }
}
