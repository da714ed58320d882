/*
 * Waits for two earlier jobs to finish. Then, under the store's lock, it builds the initial
 * snapshot from the current signals and publishes it to the record, the current value, the
 * optional flow, dispatch and persistence.
 */
package com.garneno.sdk

import kotlinx.coroutines.Deferred
import unnamed.ReferralTrafficStore

internal class BootstrapSnapshotJob(
    private val first: Deferred<*>,
    private val second: Deferred<*>,
    private val store: ReferralTrafficStore,
) {
    suspend operator fun invoke() {
        first.await()
        second.await()
        // The initial snapshot is built only once, after both jobs have finished
        synchronized(store.lock) {
            // Because the null check is inside the lock, repeat or concurrent calls do nothing
            // once an initial snapshot exists.
            if (store.initialSnapshot == null) {
                val nextSnapshot = store.buildSnapshot(store.signals)
                store.initialSnapshot = nextSnapshot
                store.recordSnapshot(nextSnapshot)
                store.currentSnapshot = nextSnapshot
                // Only the flow update depends on this flag; dispatch and persistence always
                // follow.
                if (store.flowEnabled) {
                    store.snapshotFlow.setValue(nextSnapshot)
                }
                store.dispatchSnapshot(nextSnapshot)
                store.persistSnapshot(nextSnapshot)
            }
        }
    }
}
