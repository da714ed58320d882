/*
 * Runs a suspend lambda that calls DataStoreImpl.f with the store and true, and returns the result
 * paired with true. When that call, or the cast of its result to StoreState, throws, the error is
 * kept in throwable. The task then suspends on store.g().readVersion and returns a
 * ReadFailureState built from the error and the version number. Label 1 is the resume point after
 * f, and label 2 is the resume point after readVersion.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation as Continuation2
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda

@DebugMetadata(
    c = "androidx.datastore.core.DataStoreImpl\$readDataAndUpdateCache\$3",
    f = "DataStoreImpl.kt",
    l = [298, 300],
    m = "invokeSuspend"
)
class ReadDataAndUpdateCacheTask(
    @JvmField val store: DataStoreImpl<Any?>,
    completion: Continuation2<Any?>?,
) :
    SuspendLambda(1, completion),
    Function1<Any?, Any?> {
    @JvmField
    var throwable: Throwable? = null

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        var outcome: Any? = result
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        var error: Throwable? = null
        when (label) {
            0 -> {
                ResultKt.throwOnFailure(outcome)
                try {
                    label = 1
                    outcome = DataStoreImpl.f(
                        store,
                        true,
                        this
                    )
                    if (outcome === suspended) {
                        return suspended
                    }
                } catch (e: Throwable) {
                    // A failure here does not propagate. It is turned into a ReadFailureState
                    // below.
                    error = e
                }
            }

            1 -> {
                try {
                    ResultKt.throwOnFailure(outcome)
                } catch (e: Throwable) {
                    error = e
                }
            }

            2 -> {
                // The saved error is read back from the field, since locals are lost across the
                // suspension.
                val failure = throwable
                ResultKt.throwOnFailure(outcome)
                return Pair(ReadFailureState<Any?>(failure, (outcome as Number).toInt()), true)
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        if (error == null) {
            try {
                // A result that is not a StoreState throws here, and that exception becomes the
                // error, so the failure path is taken.
                return Pair(outcome as StoreState<*>, true)
            } catch (e: Throwable) {
                error = e
            }
        }

        // Reading failed: keep the error together with the current version
        throwable = error
        label = 2
        val version = store.g().readVersion(this)
        if (version === suspended) {
            return suspended
        }
        return Pair(ReadFailureState<Any?>(error, (version as Number).toInt()), true)
    }

    override fun create(completion: Continuation2<*>): Continuation2<Unit> {
        return ReadDataAndUpdateCacheTask(store, completion as Continuation2<Any?>) as Continuation2<Unit>
    }

    /**
     * Each call creates a new task with label 0 and starts it with a successful Unit result.
     */
    override fun invoke(p1: Any?): Any? {
        return (create(p1 as Continuation2<*>) as ReadDataAndUpdateCacheTask).invokeSuspend(
            kotlin.Result.success(Unit)
        )
    }
}
