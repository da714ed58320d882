/*
 * Works through the payload queue for identity links. prepare registers the job as a listener on
 * the instance's PayloadQueue, and a queue event with reason 1 then asks for a run. Each doAction
 * hands the queue and the current count to QueueJobHelper.processQueue. initialize sets the count
 * to 1, and the count grows by one each time the helper reports true.
 */
package unnamed;

import android.util.Pair;

import java.util.List;

public final class QueueIdentityLinksJob extends JobBase<Void> implements QueueEventListener {

    /**
     * Counter read by doAction; it stays 0 until initialize sets it.
     */
    public int queuedCount;

    public static final String tableName;

    public static final Logger2 identityLink;

    static {
        List<String> jobIds = JobRegistry.jobIds;
        tableName = "JobPayloadQueueIdentityLinks";
        EnvironmentConfig config = Environment.instance.config;
        identityLink = new Logger2("Base", "JobPayloadQueueIdentityLinks");
    }

    public QueueIdentityLinksJob(String jobId, String name, List triggers, int methodId, DispatcherType dispatcherType, Logger2 identityLink) {
        super(jobId, name, triggers, methodId, dispatcherType, identityLink);
    }

    @Override
    public final PrepareResult prepare(JobContext context) {
        PayloadQueue queue = context.instance.getPayloadQueue();
        queue.addListener(this);
        return new PrepareResult();
    }

    /**
     * Returns true if the queue is empty.
     *
     * @return Whether the queue is empty or not.
     */
    @Override
    public final boolean isQueueEmpty(JobContext context) {
        PayloadQueue queue = context.instance.getPayloadQueue();
        return queue.size() == 0;
    }

    @Override
    public final void initialize(JobContext context) {
        queuedCount = 1;
    }

    @Override
    public final ActionResult doAction(JobContext context, int actions) {
        int localQueued = queuedCount;
        PayloadQueue queue = context.instance.getPayloadQueue();
        // Returns a flag and the result to pass on; for example, a count of 1 with a true flag
        // leaves 2 for the next action.
        Pair<Boolean, ActionResult> result = QueueJobHelper.processQueue(identityLink, localQueued, context, queue);
        if (result.first) {
            queuedCount++;
        }
        return result.second;
    }

    @Override
    public final void onActionResult(JobContext context, Void payload, boolean isAtfDisabled) {}

    @Override
    public final void onQueueEvent(int reason) {
        // Only reason 1 triggers a run; other reasons are ignored.
        if (reason == 1) {
            requestRun();
        }
    }

}
