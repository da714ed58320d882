/*
 * Declares a Compose modifier element that measures its content itself, taking the constraints as
 * a packed Long and returning the measure result.
 */
package unnamed

import androidx.compose.ui.Modifier as UiModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope

interface SampleFactory : UiModifier.Element {
    fun measure(
        measure: MeasureScope,
        measurable: Measurable,
        constraints: Long
    ): MeasureResult
}
