/*
 * A task that later forwards a stored request and delay to an event queue's dispatcher.
 */
package unnamed;

public final class DelayedDispatchTask implements TaskHandler.Task {
    public final long delay;
    public final EventQueue owner;
    public final androidx.media3.common.GlTextureInfo request;

    public DelayedDispatchTask(EventQueue eventQueue, androidx.media3.common.GlTextureInfo request, long delay) {
        this.owner = eventQueue;
        this.request = request;
        this.delay = delay;
    }

    @Override
    public final void run() {
        // The dispatcher and session source are read from the queue when run executes, not when
        // the task is built.
        this.owner.dispatcher.dispatch(this.owner.sessionSource, this.request, this.delay);
    }
}
