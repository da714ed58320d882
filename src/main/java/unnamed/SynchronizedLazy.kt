/*
 * Computes a value at most once across threads using double-checked locking, then drops the
 * initializer.
 */
package unnamed

import java.io.Serializable

internal class SynchronizedLazy<out T>(initializer: () -> T) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer
    /**
     * Volatile so that a value written under the lock is seen by the unlocked fast path in other
     * threads.
     */
    @Volatile private var _value: Any? = UNINITIALIZED_VALUE
    private val lock = this

    override val value: T
        get() {
            val _v1 = _value
            if (_v1 !== UNINITIALIZED_VALUE) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            // Checked again under the lock so the initializer runs only once.
            return synchronized(lock) {
                val _v2 = _value
                if (_v2 !== UNINITIALIZED_VALUE) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    // If the initializer throws, _value stays uninitialized and the next read runs
                    // it again.
                    val typedValue = initializer!!()
                    _value = typedValue
                    // Releases the initializer so that whatever it captures can be collected.
                    initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = _value !== UNINITIALIZED_VALUE

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

}
