/*
 * A job that processes payload queue updates by index: onStart sets the index to 1, and each
 * execute passes it with the queue to PayloadQueueHelper.processUpdate, advances it when the
 * returned pair's first value is true, and returns the pair's second value as the result.
 * createState registers the job as a listener on the queue, and onEvent with value 1 calls resume.
 * canRun allows it only while the queue size is 0.
 */
package unnamed;

import android.util.Pair;

import java.util.List;

public final class PayloadQueueUpdatesJob
extends JobBase<Void>
implements QueueEventListener {

    public static final String TAG = "JobPayloadQueueUpdates";
    public static final Logger2 logger = new Logger2("Base", "JobPayloadQueueUpdates");
    public int updateIndex;

    public PayloadQueueUpdatesJob(String id, String name, List dependencies, int priority, DispatcherType dispatcherType, Logger2 jobLogger) {
        super(id, name, dependencies, priority, dispatcherType, jobLogger);
    }
    @Override
    public final void onEvent(int event) {
        switch (event) {
            case 1: {
                this.resume();
                return;
            }
        }
    }
    @Override
    public final JobResult execute(JobContext jobContext, int attempt) {
        Pair pair = PayloadQueueHelper.processUpdate(logger, this.updateIndex, jobContext, jobContext.controller.getPayloadQueue());
        if (((Boolean)pair.first).booleanValue()) {
            // A false first value keeps the same index for the next execute.
            ++this.updateIndex;
        }
        return (JobResult)pair.second;
    }
    @Override
    public final void onResult(JobContext jobContext, Object result, boolean success) {
    }
    @Override
    public final void onStart(JobContext jobContext) {
        this.updateIndex = 1;
    }
    @Override
    public final JobState createState(JobContext jobContext) {
        jobContext.controller.getPayloadQueue().register(this);
        return new JobState();
    }
    @Override
    public final boolean canRun(JobContext jobContext) {
        return jobContext.controller.getPayloadQueue().size() == 0;
    }
}
