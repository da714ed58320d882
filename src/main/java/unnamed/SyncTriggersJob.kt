package unnamed

import kotlin.concurrent.withLock

/**
 * Computes the pending trigger changes of the observed tables and applies them
 * in an immediate transaction.
 */
class SyncTriggersJob(private val tracker: TriggerTracker) {

    suspend fun run(scopeHolder: ScopeHolder) {
        // Nothing is synced while an invalidation is still pending.
        if (scopeHolder.hasPendingInvalidation()) {
            return
        }

        val observedTableChanges = calculateObservedTableChanges(tracker.observedState)
        observedTableChanges?.run {
            applyTriggerActions(scopeHolder, observedTableChanges)
        }
    }

    private fun calculateObservedTableChanges(observedState: ObservedState): Array<TableChange>? {
        observedState.lock.withLock {
            // The flag is cleared under the same lock that guards the snapshot, so one pending
            // change is turned into trigger actions only once.
            if (!observedState.pending) {
                return null
            }

            // reset pending flag
            observedState.pending = false

            // For all observed tables, determine which ones need to be added or removed.
            // The trigger work itself is left to applyTriggerActions, outside of the lock.
            return calculateObservedTableChanges(observedState.tableCounts, observedState.previous)
        }
    }

    private suspend fun applyTriggerActions(
        scopeHolder: ScopeHolder, tableChanges: Array<TableChange>
    ) {
        // All adds and removals go through one immediate transaction.
        scopeHolder.withTransaction(ScopeHolder.TransactionType.IMMEDIATE) {
            // Apply the changes now that the observer lock is no longer held.
            for (tableId in tableChanges.indices) {
                // The array index is the table id passed to the tracker.
                when (tableChanges[tableId]) {
                    TableChange.NO_OP -> {
                        continue
                    }

                    TableChange.ADD -> tracker.createAndAddTriggers(scopeHolder, tableId)
                    TableChange.REMOVE -> tracker.removeTriggers(scopeHolder, tableId)
                }
            }
        }
    }

    // Decides for every table whether its triggers need to be added, removed or left as they are,
    // and updates the snapshot of active tables. Touches only in-memory state; returns null when
    // nothing changed.
    private fun calculateObservedTableChanges(
        observedTableTracker: LongArray, triggerStateCurrent: BooleanArray
    ): Array<TableChange>? {
        var metadataChanged = false

        // For example, counts [2, 0, 1] with snapshot [false, true, true] give [ADD, REMOVE,
        // NO_OP], and the snapshot becomes [true, false, true].
        val tableChanges = Array(observedTableTracker.size) { tableId ->
            val newEntry = observedTableTracker[tableId] > 0

            if (newEntry != triggerStateCurrent[tableId]) {
                // Table trigger state has changed.
                // Update our snapshot of which tables are active.
                triggerStateCurrent[tableId] = newEntry
                metadataChanged = true
                if (newEntry) TableChange.ADD else TableChange.REMOVE
            } else {
                TableChange.NO_OP
            }
        }
        return if (metadataChanged) tableChanges else null
    }
}
