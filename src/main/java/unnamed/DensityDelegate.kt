/*
 * Forwards all Density calls to the delegate and adds a suspendable lock. The lock waits only
 * while the object is neither disposed nor closed.
 */
package unnamed

import androidx.compose.ui.unit.Density

class DensityDelegate(
    val delegate: Density,
) : DensityHost, Density by delegate {
    var isDisposed = false

    var isClosed = false

    val lock = SuspendSignal()

    /**
     * Returns isDisposed once the wait ends.
     */
    override suspend fun awaitLock(): Boolean {
        if (!isDisposed && !isClosed) {
            lock.await()
        }

        return isDisposed
    }
}
