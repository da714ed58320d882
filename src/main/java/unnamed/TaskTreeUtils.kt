/*
 * Walks a tree of TreeNode objects. One function descends through child links according to each
 * node's state to find a node to use. The other cancels a node and then every node below it, depth
 * first.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

object TaskTreeUtils {
    @JvmStatic
    fun findActiveChild(node: TreeNode): TreeNode? {
        // Ordinals 0 and 2 return the node itself, 3 and 5 return null, and 1 and 4 recurse into
        // the child; a missing child or failed search calls Preconditions.fail, and unknown
        // ordinals are reported, both yielding null.
        return when (node.state.ordinal) {
            0 -> node
            1, 4 -> {
                val child = node.child
                if (child != null) {
                    val found = findActiveChild(child)
                    if (found != null) {
                        return found
                    }
                }
                Preconditions.fail("no child")
                null
            }

            2 -> node
            3 -> null
            5 -> null

            else -> {
                ErrorReporter.report()
                null
            }
        }
    }

    @JvmStatic
    fun cancelTree(node: TreeNode) {
        NodeCancellation.cancel(node)
        val children = node.children
        val size = children.size
        if (size > 0) {
            val content = children.content
            var i = 0
            do {
                cancelTree(content[i] as TreeNode)
            } while (++i < size)
        }
    }
}
