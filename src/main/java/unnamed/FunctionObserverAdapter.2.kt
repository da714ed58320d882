/*
 * Adapts a one-argument function to the Observer0 interface by passing each changed value to it.
 * Equality and hash code come from the wrapped function reference.
 */
package unnamed

class FunctionObserverAdapter(
    val function: Function1<Any?, Any?>,
) : Observer0<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer0<*> && other is FunctionAdapter) {
            // Two adapters are equal when they wrap equal function references. A non-reference
            // function makes this cast throw.
            return (function as FunctionReference<*>).equals(other.functionDelegate)
        }
        return false
    }

    override val functionDelegate: FunctionReference<*>
        get() = function as FunctionReference<*>

    override fun hashCode(): Int {
        return (function as FunctionReference<*>).hashCode()
    }
}
