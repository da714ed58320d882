/*
 * Runs one of two deferred actions chosen by actionType, casting up to four constructor values to
 * the types its branch needs. Branch 0 finds the named transport backend, converts the event,
 * queues a ScheduledEvent on the registry's executor and reports the outcome to a callback; every
 * other actionType takes the default branch.
 */
package unnamed;

public final class DispatchRunnable implements Runnable {

    public final int actionType;
    public final Object target;
    public final Object payload;
    public final Object callback;
    public final Object extra;

    public DispatchRunnable(Object target, Object payload, Object callback, Object extra, int actionType) {
        this.actionType = actionType;
        this.target = target;
        this.payload = payload;
        this.callback = callback;
        this.extra = extra;
    }

    @Override
    public final void run() {

        switch (actionType) {

            case 0: {
                EventScheduler registry = (EventScheduler) target;
                TransportTarget request = (TransportTarget) payload;
                String name = request.backendName;
                ScheduleCallback tcs = (ScheduleCallback) callback;
                SourceItem event = (SourceItem) extra;

                try {
                    ItemConverter backend = registry.backends.get(name);

                    // An unregistered backend name is reported to the callback as an
                    // IllegalArgumentException after a warning; nothing is queued.
                    if (backend == null) {
                        String error = "Transport backend '" + name + "' is not registered";
                        EventScheduler.LOGGER.warning(error);
                        tcs.onSchedule(new IllegalArgumentException(error));

                    } else {
                        SourceItem processed = backend.convert(event);

                        ScheduledEvent job = new ScheduledEvent(registry, request, processed);
                        registry.executor.execute(job);

                        // Success is reported once the job is handed to the executor, before it
                        // has run.
                        tcs.onSchedule(null);

                    }
                } catch (Exception e) {
                    // Any exception from conversion or queueing is logged and passed to the
                    // callback instead of escaping run.
                    EventScheduler.LOGGER.warning("Error scheduling event " + e.getMessage());
                    tcs.onSchedule(e);
                }

                return;
            }

            default: {
                com.google.android.exoplayer2.source.i.a dispatcher = (com.google.android.exoplayer2.source.i.a) target;
                com.google.android.exoplayer2.source.i paginator = (com.google.android.exoplayer2.source.i) payload;
                LoadInfo lifecycle = (LoadInfo) callback;
                MediaLoadInfo selection = (MediaLoadInfo) extra;

                // Passes the target's a and b fields, with the two other values, to the payload's
                // g method.
                paginator.g(dispatcher.a, dispatcher.b, lifecycle, selection);

                return;
            }

        }
    }


}
