/*
 * Turns a table tracker into a flow of names of changed tables. On collection it registers the
 * table ids, refreshing triggers on the database context when registration reports it is needed,
 * then compares each array of per-table values with the previous one. If collecting throws,
 * cancellation included, the ids are deregistered and the error rethrown.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class InvalidationFlow(private val tracker: TableTracker, private val tableIds: IntArray, private val tableNames: Array<String>) {
    fun createFlow(): Flow<Set<String>> {
        return flow {
            if (tracker.observers.increment(tableIds)) {
                val context = databaseCoroutineContext(tracker.database, false)
                withContext(context) {
                    tracker.updateTriggers()
                }
            }
            try {
                tracker.tableChanges.collect(ChangedTablesCollector(Ref.ObjectRef(), this, tableNames, tableIds))
            } catch (th: Throwable) {
                tracker.observers.decrement(tableIds)
                throw th
            }
        }
    }

    /**
     * lastValues carries the previous array between emissions and is null before the first.
     */
    private class ChangedTablesCollector(private val lastValues: Ref.ObjectRef<IntArray?>, private val downstream: FlowCollector<Set<String>>, private val tableNames: Array<String>, private val tableIds: IntArray) : FlowCollector<IntArray> {

        override suspend fun emit(value: IntArray) {
            computeChangedTables(value)
        }

        private suspend fun computeChangedTables(changedTableIds: IntArray) {
            if (lastValues.element == null) {
                // The first array emits every observed name.
                downstream.emit(tableNames.toSet())
            } else {
                val changedTableNames = ArrayList<String>()
                var i = 0

                while (i < tableNames.size) {
                    val first = lastValues.element ?: throw IllegalStateException("Required value was null.")
                    // Example: with ids [2, 5], only a change at index 2 emits just the first
                    // name.
                    if (first[tableIds[i]] != changedTableIds[tableIds[i]]) {
                        changedTableNames.add(tableNames[i])
                    }
                    i = i + 1
                }
                // An array with no observed change emits nothing.
                if (!changedTableNames.isEmpty()) {
                    downstream.emit(changedTableNames.toSet())
                }
            }
            // Stored after every array, including the first.
            lastValues.element = changedTableIds
        }
    }
}
