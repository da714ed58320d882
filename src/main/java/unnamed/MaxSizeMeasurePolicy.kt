/*
 * Measures every child with the same incoming constraints and sizes the layout to the widest width
 * and the tallest height among them. All children are stacked at the top-left corner, and the
 * packed size is written into the shared SizeState during each measure pass.
 */
package unnamed

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

internal class MaxSizeMeasurePolicy(
    val state: SizeState,
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        val placeables = measurables.map { it.measure(constraints) }

        // Width and height can come from different children; with no children both fall back to 0.
        val width = placeables.maxByOrNull { it.width }?.width ?: 0
        val height = placeables.maxByOrNull { it.height }?.height ?: 0

        state.state.value = PackedSize(IntSizeUtils.pack(width, height))

        return layout(width, height) {
            placeables.forEach {
                it.place(0, 0)
            }
        }
    }
}
