/*
 * Holds static helpers over TreeNode objects: flattening children past deactivated nodes,
 * appending values to a StringBuilder, measuring bounds and visibility, and finding nodes by their
 * state ordinal. The class also implements an init callback interface whose onFail and onSuccess
 * do nothing.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.runtime.collection.MutableVector
import com.kwai.network.sdk.api.KwaiInitCallback
import java.io.IOException

open class TreeUtils : KwaiInitCallback {

    override fun onFail(i: Int, s: String?) {
    }

    override fun onSuccess() {
    }

    companion object {
        /**
         * Returns the children of [tc]; every deactivated child is replaced by its own flattened
         * children. The original vector is returned when no child is deactivated.
         */
        @JvmStatic
        fun flatten(tc: TreeNode): MutableVector<TreeNode> {
            val children = tc.children
            val count = children.size
            // This first pass only looks for a deactivated child and builds nothing. A vector with
            // no deactivated child is returned as it is.
            if (count > 0) {
                val content = children.content
                var i = 0
                do {
                    if ((content[i] as TreeNode).state.isDeactivated()) {
                        // A new vector is made only after the first deactivated child is found.
                        // For example, children [A, B deactivated with [C, D], E] give [A, C, D,
                        // E].
                        val result = MutableVector<TreeNode>(arrayOfNulls(16), 0)
                        val size = children.size
                        if (size > 0) {
                            val items = children.content
                            var j = 0
                            do {
                                val child = items[j] as TreeNode
                                if (!child.state.isDeactivated()) {
                                    result.add(child)
                                } else {
                                    // The recursion splices the grandchildren in at the current
                                    // end, so their order is kept.
                                    result.addAll(result.size, flatten(child))
                                }
                            } while (++j < size)
                        }
                        return result
                    }
                } while (++i < count)
            }
            // This is the node's own vector, not a copy, so changing it changes the node.
            return children
        }

        @Throws(IOException::class)
        @JvmStatic
        fun <T> appendValue(
            builder: StringBuilder,
            obj: T?,
            dl: Function1<T?, CharSequence?>?
        ) {
            // A given transform wins over every type check, and its result is appended as a
            // CharSequence.
            if (dl != null) {
                builder.append(dl.invoke(obj) as CharSequence?)
            } else if (obj == null || obj is CharSequence) {
                builder.append(obj as kotlin.CharSequence?)
            } else if (obj is Char) {
                builder.append(obj as kotlin.Char)
            } else {
                builder.append(obj.toString())
            }
        }

        @JvmStatic
        fun getRect(tc: TreeNode): Bounds {
            val wrapper = tc.layoutWrapper
            return if (wrapper != null) {
                // The box is measured relative to the root of the wrapper. A node without a
                // wrapper gets Bounds.ZERO.
                CoordinateUtils.findRoot(wrapper).localBoundingBoxOf(wrapper, false)
            } else {
                Bounds.ZERO
            }
        }

        @JvmStatic
        fun isVisible(tc: TreeNode): Boolean {
            var visible: Boolean = false
            val wrapper = tc.layoutWrapper
            if (wrapper != null) {
                val node = wrapper.layoutNode
                // The elvis operator binds tighter than &&, so a null layout node gives false
                // before isPlaced is called.
                visible = node?.isAttached ?: false && node!!.isPlaced()
            }
            return visible
        }

        @JvmStatic
        fun findFirst(tc: TreeNode): TreeNode? {
            // Ordinals 0 and 2 return the node itself. Ordinals 1 and 4 descend through
            // activeChild and return null when there is none. Ordinals 3 and 5 return null.
            return when (tc.state.ordinal) {
                0, 2 -> tc
                1, 4 -> {
                    val child = tc.activeChild
                    if (child != null) findFirst(child) else null
                }

                3, 5 -> null
                else -> {
                    ErrorReporter.unreachable()
                    null
                }
            }
        }

        @JvmStatic
        fun findLast(tc: TreeNode): TreeNode? {
            // A root returns null before its state is read, so a root with ordinal 1 is never
            // returned.
            val parent = tc.parent ?: return null
            return when (tc.state.ordinal) {
                1 -> tc
                // Climbs through the parents until it reaches a node with ordinal 1 that has a
                // parent.
                0, 2, 3, 4, 5 -> findLast(parent)
                else -> {
                    ErrorReporter.unreachable()
                    null
                }
            }
        }
    }
}
