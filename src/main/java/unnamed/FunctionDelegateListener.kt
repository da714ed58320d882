/*
 * Wraps a function as a LiveData Observer whose equality and hash code follow the wrapped
 * function, so two wrappers of the same function compare equal.
 */
package unnamed

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionDelegateListener(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) = function.invoke(value)

    /**
     * Equal only to another Observer that is also a FunctionAdapter with an equal function
     * delegate; any other object is unequal.
     */
    override fun equals(other: Any?): Boolean = when (other) {
        is Observer<*> -> {
            if (other is FunctionAdapter) {
                function == other.functionDelegate
            } else {
                false
            }
        }

        else -> false
    }

    override fun hashCode(): Int = function.hashCode()

    override fun getFunctionDelegate(): Function<*> = function


}
