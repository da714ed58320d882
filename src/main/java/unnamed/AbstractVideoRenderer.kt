/*
 * Declares the contract every video renderer fulfils: abstract duration, playback flags, clock and
 * state, surface attach and detach, configuration, target and sink setters, and per-frame
 * rendering, plus optional lifecycle and composer hooks whose bodies are empty or return defaults.
 */
package unnamed

import androidx.compose.runtime.Composer

abstract class AbstractVideoRenderer {
    abstract val durationNanos: Long

    abstract val isEnded: Boolean

    abstract val isPlaying: Boolean

    abstract val isReady: Boolean

    abstract fun attachSurface(surface: RenderSurface)

    open fun finish() { }

    abstract val clock: RenderClock

    abstract fun configure(target: RenderTarget, sink: TargetState, worker: FrameWorker<*>)

    abstract fun detachSurface(surface: RenderSurface)

    /**
     * Subclasses get DefaultPaywallScreenFactory unless they override this.
     */
    open fun screenFactory(): PaywallScreenFactory = DefaultPaywallScreenFactory

    abstract fun setSink(sink: FrameSink?)

    abstract fun setTarget(target: RenderTarget?)

    /**
     * Returns null unless a subclass overrides it, so callers must handle a missing state.
     */
    open fun resolveState(target: RenderTarget): TargetState? = null

    open fun collectEvents(events: MutableSet<RenderEvent>) { }

    open fun attachComposer(composer: Composer) { }

    open fun start() { }

    open fun detachComposer(composer: Composer) { }

    abstract fun render(surface: RenderSurface, frame: RenderFrame)

    abstract val state: RendererState
}
