/*
 * Sizes the child to a fraction of the incoming maximum along width, height or both, depending on
 * orientation. Because fraction is fixed at 1f, a bounded axis is filled exactly. The four values
 * passed to ConstraintsBuilder.build are, in order, min width, max width, min height and max
 * height, by how each one is computed. The child is placed at the top-left, and the layout takes
 * the child's measured size.
 */
package unnamed

import kotlin.math.roundToInt

class FractionalSizeModifier(
    val orientation: FillDirection,
    inspectorInfo: (InspectorInfo) -> Unit,
) : InspectorValueInfo(inspectorInfo), LayoutModifier {
    val fraction: Float = 1f

    override fun measure(measureScope: MeasureScope, measurable: Measurable, constraints: Long): MeasureResult {
        val width: Int
        val height: Int
        // For example, a bounded max width of 300 with min 0 gives round(300 × 1) = 300, coerced
        // into 0..300, so both min and max width are 300. When width is unbounded or the
        // orientation is Vertical, the incoming min and max width pass through unchanged.
        if (Constraints.hasBoundedWidth(constraints) && orientation != FillDirection.Vertical) {
            width = (Constraints.maxWidth(constraints) * fraction).roundToInt().coerceIn(
                Constraints.minWidth(constraints),
                Constraints.maxWidth(constraints)
            )
            height = width
        } else {
            width = Constraints.minWidth(constraints)
            height = Constraints.maxWidth(constraints)
        }
        val constrainHeight: Int
        val constrainWidth: Int
        // Height follows the same rule, skipped for Horizontal or unbounded height.
        if (Constraints.hasBoundedHeight(constraints) && orientation != FillDirection.Horizontal) {
            constrainHeight = (Constraints.maxHeight(constraints) * fraction).roundToInt().coerceIn(
                Constraints.minHeight(constraints),
                Constraints.maxHeight(constraints)
            )
            constrainWidth = constrainHeight
        } else {
            constrainHeight = Constraints.minHeight(constraints)
            constrainWidth = Constraints.maxHeight(constraints)
        }
        val placeable = measurable.measure(ConstraintsBuilder.build(width, height, constrainHeight, constrainWidth))
        return measureScope.layout(placeable.width, placeable.height, emptyMap()) {
            Placeable.PlacementScope.place(it, placeable, 0, 0)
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
