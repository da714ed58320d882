/*
 * Searches a tree of SourceInfoGroup children depth-first for a SourceAnchor identical to the
 * given source. verifySource runs the search only when both arguments are non-null, and it
 * discards the result.
 */
package unnamed

abstract class SourceInfoSearch {
    val items = ArrayList<Any?>()

    fun containsSource(group: SourceInfoGroup, source: Any?): Boolean {
        // A group with no children list counts as containing any source.
        val children = group.children ?: return true
        for (i in 0 until children.size) {
            val child = children[i]
            if (child is SourceAnchor) {
                if (child === source) return true
            } else {
                if (child !is SourceInfoGroup) {
                    // A child that is neither an anchor nor a group is reported, and the whole
                    // search then returns false.
                    ErrorReporter.reportUnexpected(child, "Unexpected child source info ")
                    return false
                }
                if (containsSource(child, source)) return true
            }
        }
        return false
    }

    fun verifySource(group: SourceInfoGroup?, source: Any?) {
        if (group != null && source != null) {
            containsSource(group, source)
        }
    }
}
