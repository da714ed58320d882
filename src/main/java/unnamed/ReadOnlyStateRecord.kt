/*
 * Reference-counted record built on rw7 that rejects state modification and can open nested
 * read-only records. refCount starts at 1. k adds a reference, and l drops one and calls a once
 * the count reaches zero. c releases this record's own reference before super.c unless c is
 * already set.
 */
package unnamed

class ReadOnlyStateRecord(snapshotId: Long, invalid: InvalidIdSet, @JvmField val onWrite: (Any) -> Unit) : rw7(snapshotId, invalid) {
    @JvmField
    var refCount: Int = 1

    override fun c() {
        if (!c) {
            l()
            super.c()
        }
    }

    override fun e(): (Any) -> Unit = onWrite

    override fun f(): Boolean = true

    override fun i(): ((Any) -> Unit)? = null

    override fun k() {
        refCount++
    }

    override fun l() {
        if (--refCount == 0) {
            a()
        }
    }

    override fun m() {
    }

    /**
     * Throws for every state object, so no write is possible through this record.
     */
    override fun n(state: TrackedStateObject) {
        throw IllegalStateException("Cannot modify a state object in a read-only snapshot")
    }

    override fun u(observer: ((Any) -> Unit)?): rw7 {
        SnapshotSupport.validateOpen(this)
        // Validates this record first, then creates a nested record whose observer is combined
        // from the given observer and onWrite.
        return NestedReadOnlyStateRecord(b_3, a, SnapshotSupport.mergeObservers(observer, onWrite, true), this)
    }

}
