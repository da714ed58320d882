/*
 * Adapts a one-argument Kotlin function to a LiveData Observer and forwards each change to it.
 */
package unnamed

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverAdapter<T>(private val function: Function1<T, Unit>) : Observer<T>, FunctionAdapter {

    override fun onChanged(t: T) {
        function.invoke(t)
    }

    /**
     * Adapters wrapping equal functions are equal, and hashCode follows the function, so an
     * observer rebuilt from the same function matches this one.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*>) {
            return false
        }
        if (other !is FunctionAdapter) {
            return false
        }
        return function == other.functionDelegate
    }

    override val functionDelegate: Function<*>
        get() = function

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
