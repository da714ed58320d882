/*
 * Base for suspend lambdas that also report their parameter count through arity. The secondary
 * constructor leaves the completion null.
 */
package unnamed

/**
 * Coroutine base class that carries a function [arity].
 *
 * @param completion the [Continuation] to resume when the coroutine completes.
 */
public abstract class ContinuationImpl(
    override val arity: Int,
    completion: Continuation<Any?>?,
) : SuspendLambda(completion), ArityFunction<Any?> {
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
            CoroutineRenderer.render(this)
        } else {
            super.toString()
        }
}
