@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

/*
 * Base for suspend lambdas that also report their parameter count through arity. The secondary
 * constructor leaves the completion null.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

/**
 * Coroutine base class that carries a function [arity].
 *
 * @param completion the [Continuation] to resume when the coroutine completes.
 */
public abstract class ContinuationImpl(
    override val arity: Int,
    completion: Continuation<Any?>?,
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion), FunctionBase<Any?> {
    /**
     * Creates an instance without a completion.
     */
    public constructor(arity: Int) : this(arity, null)

    /**
     * Without a completion, it renders itself through CoroutineRenderer; with one, it uses
     * SuspendLambda's own text.
     */
    override fun toString(): String =
        if (completion == null) {
            Reflection.renderLambdaToString(this)
        } else {
            super.toString()
        }
}
