/*
 * Background job that reads two account values, combines them into one string result and hands any
 * non-null result back on the dispatcher's handler thread. The job runs on a worker dispatcher
 * under a fixed name and group tag. It has no stop work, uses default options and is never
 * restarted.
 */
package unnamed;

import java.util.Arrays;

public final class FetchJob extends JobBase<String> {
    public static final String DEFAULT_NAME = JobNames.NAME;
    public static final Logger2 workKey;

    public final InstallIdCallback dataSource;

    static {
        ErrorFormatter formatter = ThrowableFormatter.shared.formatter;
        workKey = new Logger2("Base", DEFAULT_NAME);
    }

    public FetchJob(InstallIdCallback dataSource) {
        // Passes the fixed name, an empty string, the single group tag, the value 2, the Worker
        // dispatcher and the shared workKey logger.
        super(
                DEFAULT_NAME,
                "",
                Arrays.asList(new String[]{JobNames.GROUP}),
                2,
                DispatcherType.Worker,
                workKey
        );
        this.dataSource = dataSource;
    }

    @Override
    public final JobResult run(JobContext jobContext, int i) {
        AccountData accountData = jobContext.services.accountData();
        String value;
        // Both values are read while holding the accountData lock, so the primary and secondary
        // values come from the same moment.
        synchronized (accountData) {
            String primary = accountData.getPrimaryValue();
            String secondary;
            synchronized (accountData) {
                secondary = accountData.secondaryValue;
            }
            value = ValueCombiner.combine(primary, secondary);
        }
        return ReferrerResultMapper.of(value);
    }

    @Override
    public final void onResult(JobContext jobContext, Object result, boolean z) {
        String str = (String) result;
        // A null result is dropped and nothing is posted.
        if (str == null) {
            return;
        }
        ResultDispatcher dispatcher = jobContext.environment.dispatcher;
        ResumeWithStringTask task = new ResumeWithStringTask(this, str);
        // The dispatcher must be a HandlerResultDispatcher, otherwise this cast throws
        // ClassCastException.
        HandlerResultDispatcher handlerDispatcher = (HandlerResultDispatcher) dispatcher;
        handlerDispatcher.looper.handler.post(new HandlerTaskRunnable(1, handlerDispatcher, task));
    }

    @Override
    public final void onStop(JobContext jobContext) {
    }

    @Override
    public final JobOptions createOptions(JobContext jobContext) {
        return new JobOptions();
    }

    @Override
    public final boolean shouldRestart(JobContext jobContext) {
        // The job is never rescheduled after it stops.
        return false;
    }
}
