/*
 * A Job that exposes a value, read at once by currentValue or awaited by suspending in awaitValue.
 */
package unnamed

import kotlinx.coroutines.Job

public interface SuspendableValue<out T> : Job {

    public fun currentValue(): T

    public suspend fun awaitValue(): T
}
