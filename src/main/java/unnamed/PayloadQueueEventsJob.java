/*
 * Runs a job that processes the profile's payload queue through QueueJobs.process and returns that
 * call's result. createState registers the job as a listener on the queue, and an event of type 1
 * then requests a start. onBegin sets retryCount to 1, each processing call gets it, and it rises
 * when the call's first pair value is true.
 */
package unnamed;

import android.util.Pair;

import java.util.List;

public final class PayloadQueueEventsJob extends JobBase<Void> implements QueueEventListener {
    public static final String JOB_NAME;
    public static final Logger2 logger;

    public int retryCount;

    static {
        List<String> jobIds = JobIds.ALL;
        JOB_NAME = "JobPayloadQueueEvents";
        LogTarget logTarget = Logging.registry.target;
        logger = new Logger2("Base", "JobPayloadQueueEvents");
    }

    public PayloadQueueEventsJob(final String id, final String name, final List groupIds, final int priority, final DispatcherType timeoutFrequency, final Logger2 logger2) {
        super(id, name, groupIds, priority, timeoutFrequency, logger2);
    }

    @Override
    public final void onEvent(final int eventType) {
        // Only event type 1 requests a start; every other type is ignored.
        if (eventType != 1) {
            return;
        }
        requestStart();
    }

    @Override
    public final JobResult executeJob(final JobContext context, final int attempt) {
        int oldValue = this.retryCount;
        final Pair<Boolean, JobResult> result = QueueJobs.process(logger, oldValue, context, context.profile.payloadQueue());
        // The first pair value decides whether the attempt count rises; the second is the job
        // result returned unchanged.
        if (((Boolean) result.first).booleanValue()) {
            ++this.retryCount;
        }

        return result.second;
    }

    @Override
    public final void handleResponse(final JobContext context, final Object response, final boolean isSuccess) {
    }

    @Override
    public final void onBegin(final JobContext context) {
        retryCount = 1;
    }

    @Override
    public final JobState createState(final JobContext context) {
        context.profile.payloadQueue().addListener(this);
        return new JobState();
    }

    @Override
    public final boolean shouldRun(final JobContext context) {
        // Returns true only when the queue has no entries.
        return context.profile.payloadQueue().length() == 0;
    }
}
