// Stands in for Kochava's job base (JobBase; first-commit jobs extend it, no file defines it): a
// job's id, dependencies and logger, and the steps the first-commit FetchJob overrides. The tracker
// stand-in runs a job once its controller is started: run, then onResult with the result's value.
package unnamed;

import com.kochava.measurement.base.Measurement;
import com.kochava.measurement.base.modules.internal.Module;
import java.util.List;

public abstract class JobBase<T> implements Module.Job {
    public final String id;
    public final String instanceId;
    public final List dependencies;
    public final int jobType;
    public final DispatcherType dispatcherType;
    public final Logger2 logger;

    public JobBase(String id, String instanceId, List dependencies, int jobType, DispatcherType dispatcherType, Logger2 logger) {
        this.id = id;
        this.instanceId = instanceId;
        this.dependencies = dependencies;
        this.jobType = jobType;
        this.dispatcherType = dispatcherType;
        this.logger = logger;
    }

    public abstract JobResult run(JobContext jobContext, int attempt);

    public abstract void onResult(JobContext jobContext, Object result, boolean completed);

    public abstract void onStop(JobContext jobContext);

    public abstract JobOptions createOptions(JobContext jobContext);

    public abstract boolean shouldRestart(JobContext jobContext);

    @Override
    public final void run(Object controller) {
        JobContext jobContext = ((Measurement.Tracker) controller).jobContext;
        createOptions(jobContext);
        JobResult result;
        try {
            result = run(jobContext, 1);
        } catch (Throwable e) {
            logger.log(6, id + " failed: " + ThrowableFormatter.format(e));
            onStop(jobContext);
            return;
        }
        onResult(jobContext, result.value, true);
    }
}
