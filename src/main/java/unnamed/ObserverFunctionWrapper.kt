/*
 * Adapts a one-argument function into an Observer that forwards each change to it. Equality and
 * hash code follow the wrapped function, so two wrappers around the same function compare equal.
 */
package unnamed

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionWrapper(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(p0: Any?) {
        function.invoke(p0)
    }

    override fun equals(other: Any?): Boolean {
        // Only objects that are both Observer and FunctionAdapter can be equal; anything else
        // yields false.
        val boolean = other is Observer<*> && other is FunctionAdapter
        val f1 = function
        return if (boolean) {
            val f2 = (other as FunctionAdapter).getFunctionDelegate()
            f1 == f2
        } else {
            boolean
        }
    }

    override fun getFunctionDelegate(): Function<*> {
        val f1 = function
        return f1
    }

    override fun hashCode(): Int {
        val delegate = function
        return delegate.hashCode()
    }
}
