package unnamed;

public final class DelayedDispatchTask implements DispatchScheduler.Task {
    public final long delay;
    public final EventQueue owner;
    public final DispatchRequest request;

    public DelayedDispatchTask(EventQueue eventQueue, DispatchRequest request, long delay) {
        this.owner = eventQueue;
        this.request = request;
        this.delay = delay;
    }

    @Override
    public final void run() {
        this.owner.dispatcher.dispatch(this.owner.sessionSource, this.request, this.delay);
    }
}
