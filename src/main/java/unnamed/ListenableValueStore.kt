/*
 * Holds a current value of type T and tells registered listeners about changes by handing a
 * dispatch task to the task runner's executor. Subclasses supply load, startListening and
 * stopListening. setValue compares, stores and schedules notification while holding lock.
 */
package unnamed

import android.content.Context

import java.util.LinkedHashSet

public abstract class ListenableValueStore<T> public constructor(
    context: Context,
    public val taskRunner: TaskExecutors,
) {
    public val lock: Any = Any()
    /**
     * Only the application context is kept, so a passed Context such as an Activity is not
     * retained.
     */
    public val appContext: Context = context.applicationContext
    public val listeners: LinkedHashSet<ValueListener<T>> = LinkedHashSet<ValueListener<T>>()

    public var currentValue: T? = null

    public abstract fun load(): T

    public fun setValue(newValue: T) {
        synchronized(this.lock) {
            val oldValue = currentValue
            // A null current value always takes the new value. A non-null value is replaced only
            // when it differs, so setting an equal value twice notifies once.
            if (oldValue == null || !(oldValue == newValue)) {
                currentValue = newValue
                // The listener snapshot is taken under the lock, so the dispatched task sees the
                // set as it was at this change, even if listeners are added or removed afterwards.
                val listenersCopy = listeners.toList()
                taskRunner.executor.execute(
                    ListenerDispatch(0, listenersCopy, this)
                )
            }
        }
    }

    public abstract fun startListening()

    public abstract fun stopListening()
}
