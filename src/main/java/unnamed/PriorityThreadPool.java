/*
 * Thread pool that wraps each submitted PriorityTask in a comparable future, so a priority-aware
 * work queue can order pending work by priority and then by submission sequence. It also offers a
 * one-call fixed resize and an AutoCloseable close that shuts the pool down and waits for it to
 * finish.
 */
package unnamed;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class PriorityThreadPool extends ThreadPoolExecutor implements AutoCloseable {

    public static final class PriorityFutureTask extends FutureTask<PriorityTask> implements Comparable {
        public final PriorityTask task;

        public PriorityFutureTask(PriorityTask priorityTask) {
            super(priorityTask, null);
            this.task = priorityTask;
        }

        /**
         * For different priorities, the higher ordinal sorts first: this at ordinal 2 against
         * ordinal 0 gives 0 - 2 = -2. Equal priorities fall back to sequence, lower first.
         */
        @Override // java.lang.Comparable
        public final int compareTo(Object obj) {
            int ordinal;
            int ordinal2;
            PriorityFutureTask priorityFutureTask = (PriorityFutureTask) obj;
            PriorityTask priorityTask = this.task;
            Scheduling.TaskPriority taskPriority = priorityTask.priority;
            PriorityTask priorityTask2 = priorityFutureTask.task;
            if (taskPriority == priorityTask2.priority) {
                ordinal = priorityTask.sequence;
                ordinal2 = priorityTask2.sequence;
            } else {
                ordinal = priorityTask2.priority.ordinal();
                ordinal2 = taskPriority.ordinal();
            }
            return ordinal - ordinal2;
        }
    }

    public PriorityThreadPool(int i, int i2, long j, TimeUnit timeUnit, BlockingQueue blockingQueue, ThreadFactory threadFactory) {
        super(i, i2, j, timeUnit, blockingQueue, threadFactory);
    }

    /**
     * Sets core and maximum to the same value, so the pool keeps a fixed number of threads.
     */
    public final void setPoolSize(int size) {
        setCorePoolSize(size);
        setMaximumPoolSize(size);
    }

    @Override // java.lang.AutoCloseable
    public final void close() {
        boolean isTerminated;
        // The common pool is never shut down, and a pool that has already terminated returns at
        // once. Waiting repeats in one-day slices until termination. The first interrupt escalates
        // to shutdownNow, and the interrupt flag is restored before returning.
        if ((java.util.concurrent.ExecutorService) this != ForkJoinPool.commonPool() && !(isTerminated = isTerminated())) {
            shutdown();
            boolean z = isTerminated;
            boolean z2 = false;
            do {
                try {
                    isTerminated = awaitTermination(1L, TimeUnit.DAYS);
                } catch (InterruptedException e) {
                    if (!z) {
                        shutdownNow();
                        z = true;
                    }
                    z2 = true;
                }
            } while (!isTerminated);
            if (z2) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final Future<?> submit(Runnable runnable) {
        // Only PriorityTask runnables are accepted, since any other Runnable fails the cast. The
        // wrapper goes to execute so the queue holds comparable entries, and the returned future
        // yields null.
        PriorityFutureTask priorityFutureTask = new PriorityFutureTask((PriorityTask) runnable);
        execute(priorityFutureTask);
        return priorityFutureTask;
    }
}
