/*
 * Layout modifier that records the latest incoming constraints in a state flow. It measures its
 * child with those constraints unchanged and places it at the origin, using the child's own size.
 * size passes that flow, wrapped in PlaceableFlow, to awaitSize. The flow holds ZeroConstraints
 * until the first measure pass.
 */
package unnamed

import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import kotlinx.coroutines.flow.MutableStateFlow

class FixedSizeMeasurePolicy : SizeSource, LayoutModifier {
    private val sizeState = MutableStateFlow(ZeroConstraints)

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        sizeState.value = constraints
        val placeable = measurable.measure(constraints)
        return layout(placeable.width, placeable.height, emptyMap()) {
            placeable.place(0, 0)
        }
    }

    override fun size(request: SizeRequest): Any? =
        awaitSize(PlaceableFlow(sizeState), request)
}
