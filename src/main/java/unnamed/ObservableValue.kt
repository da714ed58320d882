/*
 * Holds a value that can be read without locking through a volatile field, and notifies the
 * registered listeners when the value is set to something unequal to the current one.
 */
package unnamed

import java.util.ArrayList

class ObservableValue<T : Any>(initialValue: T) {
    @Volatile
    @JvmField
    var value: T = initialValue

    @JvmField
    val lock = Any()

    @JvmField
    val listeners = mutableListOf<(T) -> Unit>()

    fun addListener(listener: (T) -> Unit) {
        synchronized(lock) { listeners.add(listener) }
    }

    fun setValue(newValue: T) {
        val listenersToNotify: List<(T) -> Unit>
        synchronized(lock) {
            if (value == newValue) return
            value = newValue
            // Listeners are copied under the lock and called outside it, so a listener may add
            // listeners or set the value without deadlock; listeners added during a call wait for
            // the next change.
            listenersToNotify = ArrayList(listeners)
        }
        for (listener in listenersToNotify) {
            listener(newValue)
        }
    }
}
