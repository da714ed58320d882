/*
 * A coroutine context element that carries another CoroutineContext under one shared key.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class ContextWrapper2(context: CoroutineContext) : CoroutineContext.Element {

    override val key: CoroutineContext.Key<*>
        get() = KEY

    @JvmField
    val context: CoroutineContext = context

    companion object {
        @JvmField
        val KEY: Key = Key()
    }

    /**
     * Folding visits only this element. The wrapped context is not traversed.
     */
    override fun <R> fold(c: R, operation: Function2<R, CoroutineContext.Element, R>): R {
        return operation.invoke(c, this)
    }

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        // Key has no equals override, so only the companion's KEY instance matches. A fresh Key()
        // never finds or removes this element.
        return if (this.key == key) this as? E else null
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        return if (this.key == key) EmptyCoroutineContext else this
    }

    class Key : CoroutineContext.Key<ContextWrapper2>
}
