/*
 * Zero-argument function object that forwards each call to the wrapped delegate and returns its
 * result.
 */
package unnamed


import kotlin.jvm.internal.Lambda
class InvokeDelegate(@JvmField val delegate: () -> Any?) : Lambda<Any?>(0), () -> Any? {
    public override fun invoke(): Any? {
        return this@InvokeDelegate.delegate.invoke()
    }

}
