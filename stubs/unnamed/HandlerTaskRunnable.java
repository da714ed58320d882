// Stands in for Kochava's merged dispatcher lambda that FetchJob posts (its case 1 runs the
// dispatched task; the first commit names it SwitchRunnable, a name another merged class holds).
package unnamed;

public final class HandlerTaskRunnable implements Runnable {
    private final int kind;
    private final HandlerResultDispatcher dispatcher;
    private final Runnable task;

    public HandlerTaskRunnable(int kind, HandlerResultDispatcher dispatcher, Runnable task) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                task.run();
                break;
            default:
                break;
        }
    }
}
