package unnamed;

public final class CancelIfCurrentTask implements Func0 {
    public final ScheduledTimer timer;
    public final long expectedId;

    public CancelIfCurrentTask(ScheduledTimer timer, long expectedId) {
        this.timer = timer;
        this.expectedId = expectedId;
    }

    @Override
    public final Object invoke() {
        ScheduledTimer current = this.timer;
        if (current != null && current.id == this.expectedId && !current.cancelled) {
            current.cancel();
        }
        return VoidResult.INSTANCE;
    }
}
