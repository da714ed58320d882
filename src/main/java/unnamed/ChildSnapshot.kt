/*
 * Builds a snapshot over a parent, or over the global snapshot when there is none. Its id, invalid
 * set, read-only flag, initialization and modification records all come from that target, while
 * reads go to one observer merged at construction. Writes are never observed, and both closing
 * operations are refused. A nested snapshot is taken either directly from the target with the
 * merged observer, or as a plain nested snapshot of the target wrapped with that observer, chosen
 * by inheritReads.
 */
package unnamed

/**
 * Snapshot that forwards to its parent, or to the global snapshot when it has none,
 * while merging its own read observer with the parent's.
 */
class ChildSnapshot(
    private val parent: BaseSnapshot?,
    readObserver: ((Any) -> Unit)?,
    private val inheritReads: Boolean,
    private val propagateClose: Boolean
) : BaseSnapshot(0L, SnapshotIds.EMPTY) {
    /**
     * The parent's observer is read once here, so if it changes later this snapshot keeps the old
     * merge.
     */
    private val mergedObserver = mergedReadObserver(
        readObserver,
        parent?.readObserver ?: globalSnapshot.readObserver,
        inheritReads
    )

    init {
        SnapshotTracing.onSnapshotCreated()
    }

    /**
     * The parent is disposed only when propagateClose is set; this snapshot is marked disposed
     * either way.
     */
    override fun dispose() {
        disposed = true
        if (propagateClose) {
            parent?.dispose()
        }
    }

    override val invalid: SnapshotIds
        get() = parentOrRoot().invalid

    override val readObserver: ((Any) -> Unit)?
        get() = mergedObserver

    override val writeObserver: ((Any) -> Unit)?
        get() = null

    override val readOnly: Boolean
        get() = parentOrRoot().readOnly

    override val id: Long
        get() = parentOrRoot().id

    override fun notifyInitialized() {
        parentOrRoot().notifyInitialized()
    }

    override fun recordModified(state: SnapshotState) {
        parentOrRoot().recordModified(state)
    }

    override fun closeAndReuse() {
        unsupportedSnapshotOperation()
    }

    override fun closeLocked() {
        unsupportedSnapshotOperation()
    }

    private fun parentOrRoot() = parent ?: globalSnapshot

    override fun takeNestedSnapshot(readObserver: ((Any) -> Unit)?): BaseSnapshot {
        val mergedReadObserver = mergedReadObserver(readObserver, mergedObserver, true)
        // With inheritReads the target nests with the merged observer. Otherwise the target nests
        // with no observer, and the result is wrapped with the merged one.
        return if (inheritReads) {
            parentOrRoot().takeNestedSnapshot(mergedReadObserver)
        } else {
            nestedReadObserverSnapshot(parentOrRoot().takeNestedSnapshot(null), mergedReadObserver, true)
        }
    }

}
