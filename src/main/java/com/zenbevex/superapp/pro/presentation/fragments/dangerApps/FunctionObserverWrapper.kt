/*
 * Wraps a Kotlin lambda as a LiveData Observer, handing each changed value to the lambda. Equality
 * and hash code come from the wrapped function, so two wrappers around the same lambda count as
 * the same observer.
 */
package com.zenbevex.superapp.pro.presentation.fragments.dangerApps

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverWrapper(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Matches any other Observer that also exposes a function delegate, comparing the delegates
     * rather than the wrappers.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return function.equals(other.getFunctionDelegate())
        } else {
            return false
        }
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }


    override fun hashCode(): Int {
        return function.hashCode()
    }
}
