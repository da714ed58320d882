/*
 * Background job that drains the stored click payload queue. prepare registers the job as a
 * listener on that queue. runJob passes each attempt, with a running click counter, to
 * QueueJobHelper.process, and isDone reports completion once the queue is empty. onQueueChanged
 * resumes the job when the queue reports event 1, and reset sets the counter back to 1.
 */
package unnamed;

import android.util.Pair;

import java.util.List;

public final class PayloadQueueClicksJob extends JobBase<Void> implements QueueEventListener {
    public static final Logger2 log;
    public static final String queueName;

    static {
        List<String> jobNames = JobIds.names;
        queueName = "JobPayloadQueueClicks";
        LogPrinter printer = ThrowableFormatter.shared.printer;
        log = new Logger2("Base", "JobPayloadQueueClicks");
    }

    public PayloadQueueClicksJob(String str, String str2, List list, int i, DispatcherType dispatcherType, Logger2 logger2) {
        super(str, str2, list, i, dispatcherType, logger2);
    }

    /**
     * Holds 0 until reset sets it to 1, and grows by one whenever processing asks for it.
     */
    public int clickCount;

    @Override
    public final JobResult runJob(JobContext jobContext, int attempt) {
        int count = this.clickCount;
        PayloadQueue queue = jobContext.storage.clickQueue();
        // The pair's first value says whether to advance the counter, and its second is the result
        // handed back. For example, with the counter at 1 and a pair of true and r, the counter
        // becomes 2 and r is returned.
        Pair pair = QueueJobHelper.process(log, count, jobContext, queue);
        if ((Boolean) pair.first) {
            this.clickCount++;
        }
        return (JobResult) pair.second;
    }

    @Override
    public final PrepareResult prepare(JobContext jobContext) {
        jobContext.storage.clickQueue().addListener(this);
        return new PrepareResult();
    }

    @Override
    public final void reset(JobContext jobContext) {
        this.clickCount = 1;
    }

    @Override
    public final void onJobResult(JobContext jobContext, Object result, boolean completed) {
    }

    @Override
    public final boolean isDone(JobContext jobContext) {
        boolean empty = jobContext.storage.clickQueue().size() == 0;
        return empty;
    }

    @Override
    public final void onQueueChanged(int event) {
        switch (event) {
            case 1:
                // After resuming, control falls into default and breaks; any other event is
                // ignored.
                this.resume();
            default:
                break;
        }
    }
}
