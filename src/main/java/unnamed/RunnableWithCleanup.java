/*
 * Runs a task and then notifies a completion listener. The finally block calls onComplete even
 * when the task throws, and the task's exception propagates once onComplete returns. If onComplete
 * itself throws, that exception replaces the task's.
 */
package unnamed;

public final class RunnableWithCleanup implements Runnable {
    public final Runnable task;
    public final CompletionListener cleanup;

    public RunnableWithCleanup(Runnable task, CompletionListener cleanup) {
        this.task = task;
        this.cleanup = cleanup;
    }

    @Override
    public final void run() {
        Runnable task = this.task;
        CompletionListener cleanup = this.cleanup;
        try {
            task.run();
        } finally {
            cleanup.onComplete();
        }
    }
}
