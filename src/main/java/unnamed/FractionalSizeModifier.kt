/*
 * Sizes the child to a fraction of the incoming maximum along width, height or both, depending on
 * orientation. Because fraction is fixed at 1f, a bounded axis is filled exactly. The four values
 * passed to ConstraintsBuilder.build are, in order, min width, max width, min height and max
 * height, by how each one is computed. The child is placed at the top-left, and the layout takes
 * the child's measured size.
 */
package unnamed

import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.InspectorValueInfo
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt

class FractionalSizeModifier(
    val orientation: FillDirection,
    inspectorInfo: (InspectorInfo) -> Unit,
) : InspectorValueInfo(inspectorInfo), LayoutModifier {
    val fraction: Float = 1f

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        val width: Int
        val height: Int
        // For example, a bounded max width of 300 with min 0 gives round(300 × 1) = 300, coerced
        // into 0..300, so both min and max width are 300. When width is unbounded or the
        // orientation is Vertical, the incoming min and max width pass through unchanged.
        if (constraints.hasBoundedWidth && orientation != FillDirection.Vertical) {
            width = (constraints.maxWidth * fraction).roundToInt().coerceIn(
                constraints.minWidth,
                constraints.maxWidth
            )
            height = width
        } else {
            width = constraints.minWidth
            height = constraints.maxWidth
        }
        val constrainHeight: Int
        val constrainWidth: Int
        // Height follows the same rule, skipped for Horizontal or unbounded height.
        if (constraints.hasBoundedHeight && orientation != FillDirection.Horizontal) {
            constrainHeight = (constraints.maxHeight * fraction).roundToInt().coerceIn(
                constraints.minHeight,
                constraints.maxHeight
            )
            constrainWidth = constrainHeight
        } else {
            constrainHeight = constraints.minHeight
            constrainWidth = constraints.maxHeight
        }
        val placeable = measurable.measure(Constraints(width, height, constrainHeight, constrainWidth))
        return layout(placeable.width, placeable.height, emptyMap()) {
            placeable.place(0, 0)
        }
    }

    /**
     * Equality and hashing use only orientation and fraction; inspectorInfo is ignored.
     */
    override fun equals(other: Any?): Boolean {
        val otherModifier = other as? FractionalSizeModifier ?: return false
        return orientation == otherModifier.orientation &&
                fraction == otherModifier.fraction
    }

    override fun hashCode(): Int {
        var result = orientation.hashCode()
        result = 31 * result + fraction.hashCode()
        return result
    }
}
