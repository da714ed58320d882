/*
 * A Job that can also report the CancellationException that cancelled it.
 */
package unnamed

import kotlinx.coroutines.Job

import java.util.concurrent.CancellationException

public interface CancellableTask : Job {
    public fun getCancellationCause(): CancellationException
}
