/*
 * Read-only property delegate contract: getValue returns a V for an owner of type T.
 */
package unnamed

import kotlin.reflect.KProperty

public interface ValueDelegate<T, V> {
    public operator fun getValue(thisRef: T, property: KProperty<*>): V
}
