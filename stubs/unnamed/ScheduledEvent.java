// Stands in for Datatransport's scheduled persist job as R8 renamed it into the app's package (DispatchRunnable):
// stores the converted event in its scheduler.
package unnamed;

public final class ScheduledEvent implements Runnable {
    public final EventScheduler scheduler;
    public final TransportTarget target;
    public final SourceItem event;

    public ScheduledEvent(EventScheduler scheduler, TransportTarget target, SourceItem event) {
        this.scheduler = scheduler;
        this.target = target;
        this.event = event;
    }

    @Override
    public void run() {
        synchronized (scheduler.stored) {
            scheduler.stored.add(event);
        }
    }
}
