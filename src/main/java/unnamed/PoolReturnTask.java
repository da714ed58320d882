/*
 * Task that puts itself back into its owning pool's free array when released, doing all of this
 * under the pool's lock.
 */
package unnamed;

public final class PoolReturnTask extends QueueTask {
    public final TaskPool pool;
    public PoolReturnTask(TaskPool pool) {
        super();
        this.pool = pool;
    }
    @Override
    public final void release() {
        TaskQueue pool = this.pool;
        synchronized (pool.lock) {
            reset();
            // The index is taken before the increment, so when no tasks are free the first return
            // fills slot 0; a single waiter is notified only while tasks are pending.
            pool.freeTasks[pool.freeCount++] = this;
            boolean isEmpty = pool.pendingTasks.isEmpty();
            if (!isEmpty && pool.freeCount > 0) {
                java.lang.Object obj = pool.lock;
                obj.notify();
            }
        }
    }
}
