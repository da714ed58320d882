/*
 * Contract for posting a task with a millisecond delay and for cancelling every posted task.
 */
package unnamed;

public interface Scheduler2 {
    void postDelayed(Runnable runnable, long delayMillis);

    void cancelAll();
}
