/*
 * Wraps a lambda taking a nullable Boolean as a LiveData observer. Equality and hash follow the
 * wrapped function, so two wrappers of the same lambda compare equal.
 */
package unnamed

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: (Boolean?) -> Unit) : Observer<Boolean?>, FunctionAdapter {
    override fun onChanged(value: Boolean?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return function == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int = function.hashCode()
}
