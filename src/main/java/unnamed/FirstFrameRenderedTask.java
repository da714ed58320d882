/*
 * Runnable that reports the first rendered video frame: the analytics collector always receives
 * the surface and frame time, while listeners get a RenderedFirstFrameEvent only if that surface
 * is still the player's video output.
 */
package unnamed;

public final class FirstFrameRenderedTask implements Runnable {
    public final VideoEventDispatcher holder;
    public final long frameTimeUs;
    public final Object surface;

    public FirstFrameRenderedTask(VideoEventDispatcher dispatcher, Object surface, long frameTimeUs) {
        this.holder = dispatcher;
        this.surface = surface;
        this.frameTimeUs = frameTimeUs;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PlayerCore.InternalListener listener = this.holder.listener;
        int apiLevel = RuntimeInfo.apiLevel;
        PlayerCore player = listener.this$0;
        player.analyticsCollector.onRenderedFirstFrame(this.surface, this.frameTimeUs);
        // Identity comparison, so a frame from a surface that has since been replaced reaches
        // analytics but is not announced to listeners.
        if (player.videoOutput == this.surface) {
            player.listeners.sendEvent(26, new RenderedFirstFrameEvent());
        }
    }
}
