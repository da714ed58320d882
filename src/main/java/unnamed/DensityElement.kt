/*
 * Exposes a density backed by snapshot state, starting at 1.0, so readers observe changes.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf

internal class DensityElement : DensityContextElement {
    val densityState = mutableStateOf(1.0f)

    override val density: Float
        get() = densityState.value
}
