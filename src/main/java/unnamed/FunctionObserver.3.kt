/*
 * Adapts a plain function to uy5; equality and hash follow the wrapped function, so two wrappers
 * of one function compare equal.
 */
package unnamed

/** Wraps a function as a [uy5] and exposes it as the function delegate. */
class FunctionObserver<T>(
    private val function: (T) -> Unit
) : uy5<T>, FunctionDelegateHolder {

    override fun a(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean =
        other is uy5<*> && other is FunctionDelegateHolder &&
                function == other.functionDelegate

    override fun hashCode(): Int = function.hashCode()

    override val functionDelegate: Function<*> get() = function
}
