/*
 * Job that drains a payload queue in numbered sessions. onStart sets the counter to 1,
 * collectJobIds subscribes the job to the queue, each runSession hands the current number to
 * PayloadSender, and the job counts as finished once the queue is empty.
 */
package unnamed;

import android.util.Pair;

import java.util.List;

/**
 * Sends the payloads of the queue, one session after another.
 */
public final class PayloadQueueSessionsJob extends JobBase<Void> implements QueueEventListener {

    public static final String JOB_NAME;
    public static final Logger2 jobKey;

    public int sessionIndex;

    static {
        List<String> jobNames = JobRegistry.names;
        JOB_NAME = "JobPayloadQueueSessions";
        LogLevel logLevel = SdkConfig.current.logLevel;
        jobKey = new Logger2("Base", "JobPayloadQueueSessions");
    }

    public PayloadQueueSessionsJob(String tag, String zoneId, List reportsJobsIds,
                                   int delay, DispatcherType dispatcherType,
                                   Logger2 jobOwnerKey) {
        super(tag, zoneId, reportsJobsIds, delay, dispatcherType, jobOwnerKey);
    }

    @Override
    public void onStart(JobContext jobContext) {
        this.sessionIndex = 1;
    }

    @Override
    public boolean isFinished(JobContext ctx) {
        return ctx.services.getPayloadQueue().size() == 0;
    }

    @Override
    public JobIds collectJobIds(JobContext jobContext) {
        // Subscribing here lets later queue events start sessions; no job ids are gathered.
        jobContext.services.getPayloadQueue().addListener(this);
        return new JobIds();
    }

    @Override
    public JobResult runSession(JobContext ctx, int attempt) {
        int index = this.sessionIndex;
        PayloadQueue q = ctx.services.getPayloadQueue();
        final Pair<Boolean, JobResult> sends = PayloadSender.send(jobKey, index, ctx, q);
        // The number advances only when the sender's first flag is true, so otherwise the next
        // session reuses the same number.
        if (sends.first) this.sessionIndex++;
        return sends.second;
    }

    @Override
    public void onSessionResult(JobContext ctx, Object data, boolean last) {
        Void result = (Void) data;
    }

    @Override
    public void onQueueEvent(int eventNumber) {
        // Only event 1 starts a session; any other event number is ignored.
        if(eventNumber != 1)
            return;
        startSession();
    }
}
