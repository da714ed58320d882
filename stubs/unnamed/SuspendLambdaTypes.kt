@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST", "UNUSED_PARAMETER")

/*
 * Stands in for R8-renamed Kotlin and kotlinx-coroutines internals that LoadVideosPathsImagesFetcher.kt and
 * v56.kt call: the coroutine debug metadata ft1, Continuation dh1, SuspendLambda fb8, Function2 rl3,
 * throwOnFailure h37.b, the illegal-state throw up9.a, withContext tm0.i, Dispatchers.IO d22.f, the
 * suspension marker qi1, the function reference base km3 and CoroutineBuilders.execute, with plain bodies.
 * (ft1 and dh1 have the same shape as in NetworkCoroutineTypes.kt's stand-ins; one copy of each is enough.)
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Kotlin's coroutine debug metadata (class, file, line, method). */
annotation class ft1(val c: String = "", val f: String = "", vararg val l: Int, val m: String = "")

/** Kotlin's Continuation. */
typealias dh1<T> = Continuation<T>

/** Kotlin's Function2. */
interface rl3 {
    fun invoke(p1: Any?, p2: Any?): Any?
}

/** Kotlin's SuspendLambda: a compiled suspend block of [arity] arguments, resumed into its own invokeSuspend. */
abstract class fb8(@JvmField val arity: Int, @JvmField val completion: dh1<Any?>?) : dh1<Any?> {
    abstract fun create(obj: Any?, completion: dh1<*>): dh1<gy8>

    abstract fun invokeSuspend(obj: Any?): Any?

    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    override fun resumeWith(result: kotlin.Result<Any?>) {
        val outcome = invokeSuspend(result.exceptionOrNull()?.let { kotlin.Result.Failure(it) } ?: result.getOrNull())
        if (outcome !== qi1.COROUTINE_SUSPENDED) completion?.resumeWith(kotlin.Result.success(outcome))
    }
}

/** Kotlin's throwOnFailure: a failed result's exception is thrown. */
object h37 {
    @JvmStatic
    fun b(obj: Any?) {
        if (obj is kotlin.Result.Failure) throw obj.exception
    }
}

/** The illegal-state throw of Kotlin's compiled coroutines. */
object up9 {
    @JvmStatic
    fun a(message: String): Nothing = throw IllegalStateException(message)
}

/** Dispatchers under their R8 names: f is IO. */
object d22 {
    @JvmField
    val f: CoroutineDispatcher = Dispatchers.IO
}

/** Kotlin's CoroutineSingletons. */
enum class qi1 { COROUTINE_SUSPENDED, UNDECIDED, RESUMED }

/** kotlinx.coroutines' withContext: runs [block] (a compiled suspend block) for [continuation]. */
fun tm0.i(context: CoroutineContext, block: rl3, continuation: dh1<*>): Any? = block.invoke(null, continuation)

/** Kotlin's FunctionReferenceImpl (arity, bound receiver, owner, name, flags). */
abstract class km3(
    @JvmField val arity: Int,
    @JvmField val receiver: Any?,
    @JvmField val owner: Any?,
    @JvmField val name: String?,
    @JvmField val flags: Int,
)

/** kotlinx.coroutines' coroutineScope: runs [block] (a compiled suspend block) for [continuation]. */
fun CoroutineBuilders.execute(scope: Any?, block: rl3, continuation: dh1<*>): Any? = block.invoke(scope, continuation)

/** The view model a SuspendFunctionReference (v56.kt) is bound to; the reference shows none of its members. */
class PhotoCompressionViewModelRef

/** The suspend block a SuspendFunctionReference runs on its receiver; nothing shows its work, so it ends with Unit. */
class ReceiverSuspendBlock(@JvmField val target: PhotoCompressionViewModelRef, completion: dh1<Any?>?) : fb8(2, completion), rl3 {
    override fun create(obj: Any?, completion: dh1<*>): dh1<gy8> =
        ReceiverSuspendBlock(target, completion as dh1<Any?>) as dh1<gy8>

    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1, p2 as dh1<*>) as ReceiverSuspendBlock).invokeSuspend(gy8.a)

    override fun invokeSuspend(obj: Any?): Any? {
        h37.b(obj)
        return gy8.a
    }
}
