/*
 * A function object that sends the current alpha state value to a listener's onVolumeChanged.
 */
package unnamed

import androidx.compose.runtime.State

class SetAlphaAction(private val alpha: State<Float>) : (PlayerListener2) -> Unit {
	override fun invoke(listener: PlayerListener2) = listener.onVolumeChanged(alpha.value)
}
