/*
 * Keeps a tree of rw5 nodes under the root hitTester, built from lists of changes, and sends
 * pointer events through it. recordPointerChanges treats each list as a path from the root,
 * reusing matching children, appending new ones, and stamping each node with the time.
 * dispatchEvent passes the event to the root first; if that returns true, it runs two passes over
 * the root's direct children and reports whether either pass returned true.
 */
package unnamed

class PointerEventTracker(owner: aa4) {
    val owner: vq4 = owner
    val hitTester: uw5 = uw5()

    /**
     * Change i lands at depth i+1. Example: if the root has one child A matching changes[0] and
     * the list is [c0, c1], A is marked and stamped, and c1 becomes a new child of A.
     */
    fun recordPointerChanges(timeNanos: Long, changes: List<aj6>) {
        val size = changes.size
        var parent: uw5 = hitTester
        // Existing nodes are reused along the path until the first one that is not found;
        // from there on, new nodes are created.
        var matching = true
        for (i in 0 until size) {
            val change = changes[i]
            if (matching) {
                val children = parent.a
                val childCount = children.e
                var existing: rw5? = null
                if (childCount > 0) {
                    val content = children.c
                    var j = 0
                    do {
                        val child = content[j] as rw5
                        if (ld4.d(child.b, change)) {
                            existing = child
                            break
                        }
                    } while (++j < childCount)
                }
                if (existing != null) {
                    val timestamps = existing.c
                    existing.h = true
                    // The time is added only when it is not already present, so repeated calls at
                    // the same time leave a single stamp.
                    if (!timestamps.f(ti6(timeNanos))) {
                        timestamps.b(ti6(timeNanos))
                    }
                    parent = existing
                    continue
                }
                // After the first miss, matching stays off for the rest of the list, because every
                // later parent is a freshly created node.
                matching = false
            }
            val newNode = rw5(change)
            newNode.c.b(ti6(timeNanos))
            parent.a.b(newNode)
            parent = newNode
        }
    }

    fun dispatchEvent(
        pointerEvent: zc4,
        isInBounds: Boolean,
    ): Boolean {
        val changes = pointerEvent.a
        val root = hitTester
        val coordinates = owner
        val hasHits = root.a(changes, coordinates, pointerEvent, isInBounds)
        val children = root.a
        // When the root reports no hits, neither pass runs, root.b is skipped and the result is
        // false.
        if (hasHits) {
            var anyHandled = false
            val handledCount = children.e
            if (handledCount > 0) {
                val content = children.c
                var i = 0
                do {
                    // The call comes before || so that every child's f runs even after an earlier
                    // child has returned true.
                    anyHandled = (content[i] as rw5).f(changes, coordinates, pointerEvent, isInBounds) || anyHandled
                } while (++i < handledCount)
            }

            var anyMovedPastBounds = false
            val finalCount = children.e
            if (finalCount > 0) {
                val content = children.c
                var i = 0
                do {
                    // The same ordering keeps every child's e running; the child count is read
                    // again here rather than reusing handledCount.
                    anyMovedPastBounds = (content[i] as rw5).e(pointerEvent) || anyMovedPastBounds
                } while (++i < finalCount)
            }

            // Runs after both passes over the children, whether or not any child returned true.
            root.b(pointerEvent)

            if (anyMovedPastBounds || anyHandled) {
                return true
            }
        }
        return false
    }
}
