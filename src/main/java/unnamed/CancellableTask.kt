package unnamed

import java.util.concurrent.CancellationException

public interface CancellableTask : CancellableJob {
    /**
     * Exposes the reason for cancellation as a java.util.concurrent CancellationException.
     */
    public fun getCancellationCause(): CancellationException
}
