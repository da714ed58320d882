/*
 * Holds an immutable vector image: default size, viewport, a root VectorGroup tree, a tint and an
 * auto-mirror flag. Builder keeps open groups on a stack that starts with a root GroupBuilder.
 * build() folds any groups still open into their parents, wraps the root as a VectorGroup and
 * marks itself used, so each Builder yields one ImageVector. equals and hashCode use the same nine
 * properties.
 */
package unnamed

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.PathNode

class ImageVector(
    val name: String,
    val defaultWidth: Float,
    val defaultHeight: Float,
    val viewportWidth: Float,
    val viewportHeight: Float,
    val root: VectorGroup,
    val tintColor: Color,
    val tintBlendMode: BlendMode,
    val autoMirror: Boolean
) {
    class Builder(
        private val name: String,
        private val defaultWidth: Float,
        private val defaultHeight: Float,
        private val viewportWidth: Float,
        private val viewportHeight: Float,
        private val tintColor: Color,
        private val tintBlendMode: BlendMode,
        private val autoMirror: Boolean
    ) {
        /**
         * Defaults give an identity transform: no rotation, scale 1 and no translation or clip.
         * Children gather in a mutable list until the group becomes a VectorGroup.
         */
        private class GroupBuilder(
            val name: String = "",
            val rotate: Float = 0f,
            val pivotX: Float = 0f,
            val pivotY: Float = 0f,
            val scaleX: Float = 1f,
            val scaleY: Float = 1f,
            val translationX: Float = 0f,
            val translationY: Float = 0f,
            val clipPathData: List<PathNode> = emptyList()
        ) {
            val children = arrayListOf<VectorNode>()
        }

        private val rootGroup = GroupBuilder()
        /**
         * The top of the stack is the group new children go into. rootGroup stays at the bottom,
         * because the closing loop in build() stops at size 1.
         */
        private var groupStack = arrayListOf(rootGroup)
        private var built = false
        fun build(): ImageVector {
            // A second call to build() fails here with the single-use message.
            ensureNotBuilt()
            // Close any groups still open, attaching each to its parent.
            while (groupStack.size > 1) {
                ensureNotBuilt()
                // Pops the innermost group and appends it to the new top. For a stack [root, A,
                // B], B becomes a child of A, then A becomes a child of root.
                val group = groupStack.removeAt(groupStack.size - 1)
                groupStack[groupStack.size - 1].children += VectorGroup(
                    group.name, group.rotate,
                    group.pivotX, group.pivotY, group.scaleX,
                    group.scaleY, group.translationX,
                    group.translationY, group.clipPathData,
                    group.children
                )
            }
            val root = VectorGroup(
                rootGroup.name, rootGroup.rotate, rootGroup.pivotX,
                rootGroup.pivotY, rootGroup.scaleX, rootGroup.scaleY,
                rootGroup.translationX, rootGroup.translationY,
                rootGroup.clipPathData, rootGroup.children
            )
            // The flag is set only after the root is assembled, so later build() calls fail in
            // ensureNotBuilt.
            built = true
            return ImageVector(
                name,
                defaultWidth,
                defaultHeight,
                viewportWidth,
                viewportHeight,
                root,
                tintColor = tintColor,
                tintBlendMode = tintBlendMode,
                autoMirror = autoMirror
            )
        }

        private fun ensureNotBuilt() {
            if (built) fail("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ImageVector) return false

        if (name != other.name) return false
        // The default sizes are compared with equals() but the viewport sizes with !=. For Float
        // values these can disagree on NaN and signed zero.
        if (!defaultWidth.equals(other.defaultWidth)) return false
        if (!defaultHeight.equals(other.defaultHeight)) return false
        if (viewportWidth != other.viewportWidth) return false
        if (viewportHeight != other.viewportHeight) return false
        if (root != other.root) return false
        if (!tintColor.equals(other.tintColor)) return false
        if (tintBlendMode != other.tintBlendMode) return false
        if (autoMirror != other.autoMirror) return false

        return true
    }

    /**
     * Each of the same nine properties is folded in with a multiplier of 31, so instances that are
     * equal get equal hashes.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + defaultWidth.hashCode()
        result = 31 * result + defaultHeight.hashCode()
        result = 31 * result + viewportWidth.hashCode()
        result = 31 * result + viewportHeight.hashCode()
        result = 31 * result + root.hashCode()
        result = 31 * result + tintColor.hashCode()
        result = 31 * result + tintBlendMode.hashCode()
        result = 31 * result + autoMirror.hashCode()
        return result
    }
}
