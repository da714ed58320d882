/*
 * Holds an optional callback that subclasses fire through invokeCallback; while it is null,
 * invoking does nothing.
 */
package unnamed

/**
 * Provides a [callback] and expects an implementation to call [invokeCallback] when appropriate.
 */
abstract class CallbackAction {

    open var callback: (() -> Unit)? = null

    abstract fun bind(drawContext: DrawContext)

    fun invokeCallback() {
        callback?.invoke()
    }
}
