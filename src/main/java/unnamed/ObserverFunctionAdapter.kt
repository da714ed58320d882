/*
 * Wraps a one-argument Kotlin function as a lifecycle Observer and passes every changed value to
 * it. Equality and hashing go by the wrapped function, so two adapters around the same function
 * compare equal.
 */
package unnamed

import kotlin.jvm.internal.FunctionAdapter
import androidx.lifecycle.Observer as Observer2

@Suppress("PrivatePropertyName")
internal class ObserverFunctionAdapter(private val function: Function1<Any?, Unit>) :
    Observer2<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Observer2<*> || other !is FunctionAdapter) {
            return false
        }
        return function == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
