/*
 * Wraps a one-argument function as a LiveData Observer. Equality and hashing go through the
 * wrapped function, so two adapters around the same function compare equal.
 */
package unnamed

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class CallbackAdapter(private val callback: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        this.callback(value)
    }

    override fun equals(other: Any?): Boolean {
        // Equal only to an object that is both an Observer and a FunctionAdapter whose delegate
        // equals this callback.
        if (other is Observer<*> && other is FunctionAdapter) {
            return (callback as Function<*>).equals((other as FunctionAdapter).getFunctionDelegate())
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> {
        return callback as Function<*>
    }

    override fun hashCode(): Int {
        return (callback as Function<*>).hashCode()
    }
}
