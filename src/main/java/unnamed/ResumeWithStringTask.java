package unnamed;

public final class ResumeWithStringTask implements Runnable {
    public final FetchJob owner;
    public final String result;

    public ResumeWithStringTask(FetchJob owner, String result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        x70$a callback = this.owner.dataSource;
        String value = this.result;
        callback.getClass();
        value.getClass();
        ts0 continuation = callback.val$a;
        // Resume only while the continuation has not completed yet
        if (continuation.r() instanceof ax5) {
            continuation.resumeWith(value);
        }
    }
}
