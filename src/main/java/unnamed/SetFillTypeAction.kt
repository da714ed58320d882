/*
 * Applies a fill rule to a shape's path, then invalidates the shape.
 */
package unnamed

import android.graphics.Path

/**
 * Set fill type to shape
 */
object SetFillTypeAction : Function2<ShapeState, FillRule, Unit> {
    override operator fun invoke(shapeState: ShapeState, type: FillRule) {
        // Only value 1 gives EVEN_ODD; any other value falls back to WINDING.
        shapeState.shape.path.fillType = if (type.value == 1) {
            Path.FillType.EVEN_ODD
        } else {
            Path.FillType.WINDING
        }
        shapeState.invalidate()
    }
}
