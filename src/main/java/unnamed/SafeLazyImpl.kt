/*
 * Lazy value with lock-free publication: concurrent first reads may each run the initializer, but
 * only the result that wins the compare-and-swap on d is stored and returned to all of them.
 */
package unnamed

import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class SafeLazyImpl<T>(initializer: () -> T) : Lazy<T>, Serializable {
    @Volatile private var initializer: (() -> T)? = initializer
    // The field name is looked up reflectively for the atomic access below.
    @Volatile private var d: Any? = UNINITIALIZED_VALUE

    override val value: T
        get() {
            val state = d
            if (state !== UNINITIALIZED_VALUE) return state as T

            // A null initializer means a winning thread already stored d before clearing it, so d
            // holds the value.
            val init = initializer ?: return this.d as T
            val newVal = init()

            // Publish the computed value unless another thread already did.
            while (!UnsafeHolder.UNSAFE.compareAndSwapObject(this, VALUE_OFFSET, UNINITIALIZED_VALUE, newVal)) {
                val current = UnsafeHolder.UNSAFE.getObjectVolatile(this, VALUE_OFFSET)
                if (current !== UNINITIALIZED_VALUE) {
                    @Suppress("UNCHECKED_CAST")
                    return current as T
                }
            }

            // Clearing releases the lambda and whatever it captured; it happens after the swap so
            // the check above stays valid.
            initializer = null
            return newVal
        }

    override fun isInitialized(): Boolean = d !== UNINITIALIZED_VALUE

    /**
     * Does not force initialization.
     */
    override fun toString(): String =
        if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    companion object {
        val VALUE_OFFSET = UnsafeHolder.UNSAFE.objectFieldOffset(
            SafeLazyImpl::class.java.getDeclaredField("d")
        )
        val VALUE_UPDATER: AtomicReferenceFieldUpdater<SafeLazyImpl<*>, Any> =
            AtomicReferenceFieldUpdater.newUpdater(SafeLazyImpl::class.java, Any::class.java, "d")
    }
}
