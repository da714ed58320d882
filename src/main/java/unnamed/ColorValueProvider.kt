/*
 * Composable contract turning a default Color and a Float amount into a Color.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

interface ColorValueProvider {
    @Composable
    fun resolve(
        defaultColor: Color,
        amount: Float
    ): Color
}
