/*
 * Adapts a plain function to a LiveData Observer that forwards each value to it, and exposes that
 * function so equality and hashing follow the wrapped function.
 */
package unnamed

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a function as an [Observer]; wrappers around the same function are equal.
 */
class FunctionObserverAdapter<T>(private val function: (T) -> Unit) :
    Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        // Any observer that also exposes a function delegate can compare equal, not only this
        // class; hashCode uses the same function, so equal wrappers hash alike.
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }
        return function == other.functionDelegate
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
