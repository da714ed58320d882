/*
 * Declares five event callbacks and, in the companion, one function object per callback. Each
 * object takes a listener and an event and forwards to the matching handle method, so dispatch
 * code can hold the call as a value and apply it to any listener.
 */
package unnamed

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Density

interface PlayerListener {
    fun handleBegin(event: Density)
    fun handleError(event: ErrorEvent)
    fun handleChunk(event: ChunkEvent)
    fun handlePlayback(event: MeasurePolicy)
    fun handleEnd(event: EndEvent)

    companion object {
        // converter exposes Frame.CONVERTER from the interface's companion; it takes no part in
        // the forwarding objects.
        val converter = Frame.CONVERTER
        // Because they are companion vals, each forwarder is created once and shared by all
        // callers.
        val onBeginEvent: Function2<PlayerListener, Density, Unit> = object : Function2<PlayerListener, Density, Unit> {
            override fun invoke(receiver: PlayerListener, value: Density) {
                receiver.handleBegin(value)
            }
        }
        val onChunk: Function2<PlayerListener, ChunkEvent, Unit> = object : Function2<PlayerListener, ChunkEvent, Unit> {
            override fun invoke(receiver: PlayerListener, value: ChunkEvent) {
                receiver.handleChunk(value)
            }
        }
        val onPlayback: Function2<PlayerListener, MeasurePolicy, Unit> = object : Function2<PlayerListener, MeasurePolicy, Unit> {
            override fun invoke(receiver: PlayerListener, value: MeasurePolicy) {
                receiver.handlePlayback(value)
            }
        }
        val onEndEvent: Function2<PlayerListener, EndEvent, Unit> = object : Function2<PlayerListener, EndEvent, Unit> {
            override fun invoke(receiver: PlayerListener, value: EndEvent) {
                receiver.handleEnd(value)
            }
        }
        val onError: Function2<PlayerListener, ErrorEvent, Unit> = object : Function2<PlayerListener, ErrorEvent, Unit> {
            override fun invoke(receiver: PlayerListener, value: ErrorEvent) {
                receiver.handleError(value)
            }
        }
    }
}
