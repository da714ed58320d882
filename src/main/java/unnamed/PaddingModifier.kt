/*
 * Insets its child by PaddingValues resolved for the current layout direction. The child is
 * measured with the constraints shrunk by the total padding. The modifier then sizes itself to
 * child plus padding within the original constraints and places the child at the left and top
 * insets. Equality and hash depend only on padding, so inspector info plays no part.
 */
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.InspectorValueInfo
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.unit.offset

class PaddingModifier(val padding: PaddingValues, inspectorInfo: InspectorInfo.() -> Unit) :
    InspectorValueInfo(inspectorInfo), LayoutModifier {

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints):
        MeasureResult {
        // If any side is negative, the call fails before measuring.
        if (!(padding.calculateLeftPadding(layoutDirection).value.compareTo(0f) >= 0 &&
                padding.calculateTopPadding().value.compareTo(0f) >= 0 &&
                padding.calculateRightPadding(layoutDirection).value.compareTo(0f) >= 0 &&
                padding.calculateBottomPadding().value.compareTo(0f) >= 0)
        ) {
            PreconditionErrors.fail("Padding must be non-negative")
        }

        // Each side is rounded to pixels on its own before summing, and the same rounding is used
        // again when placing the child.
        val horizontal =
            padding.calculateLeftPadding(layoutDirection).roundToPx() +
                padding.calculateRightPadding(layoutDirection).roundToPx()

        val vertical =
            padding.calculateTopPadding().roundToPx() +
                padding.calculateBottomPadding().roundToPx()

        // For example, a maxWidth of 100 with 16 px of horizontal padding leaves the child at most
        // 84.
        val placeable = measurable.measure(constraints.offset(-horizontal, -vertical))
        // Child size plus padding is clamped back into the incoming constraints, so the reported
        // size can be smaller than that sum.
        val width = constraints.constrainWidth(placeable.width + horizontal)
        val height = constraints.constrainHeight(placeable.height + vertical)
        return layout(width, height) {
            // The offset uses the left padding as resolved for the layout direction, so in
            // right-to-left layouts it is the end-side padding.
            placeable.place(
                padding.calculateLeftPadding(layoutDirection).roundToPx(),
                padding.calculateTopPadding().roundToPx()
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        val otherModifier = other as? PaddingModifier ?: return false
        return padding == otherModifier.padding
    }

    override fun hashCode(): Int {
        return padding.hashCode()
    }
}
