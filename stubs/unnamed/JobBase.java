// Stands in for Kochava's job base (JobBase; first-commit jobs extend it, no file defines it): a
// job's id, dependencies and logger, and the steps the first-commit FetchJob overrides. The tracker
// stand-in runs a job once its controller is started: run, then onResult with the result's value.
// The other first-commit jobs override the same steps under their own names (executeJob, runJob,
// doAction, doWork ...); those keep plain bodies, as nothing runs those jobs.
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

    public JobResult run(JobContext jobContext, int attempt) {
        return JobResults.complete();
    }

    public void onResult(JobContext jobContext, Object result, boolean completed) {
    }

    public void onStop(JobContext jobContext) {
    }

    public JobOptions createOptions(JobContext jobContext) {
        return new JobOptions();
    }

    public boolean shouldRestart(JobContext jobContext) {
        return false;
    }

    // The same steps under the names the other first-commit jobs override them by (the SDK's job
    // base is R8-renamed, and each decompiled job names its steps its own way). The tracker
    // stand-in runs FetchJob alone, so these keep plain bodies.

    public JobResult executeJob(JobContext jobContext, int attempt) {
        return run(jobContext, attempt);
    }

    public JobResult runJob(JobContext jobContext, int attempt) {
        return run(jobContext, attempt);
    }

    public JobResult runSession(JobContext jobContext, int attempt) {
        return run(jobContext, attempt);
    }

    public JobResult execute(JobContext jobContext, int attempt) {
        return run(jobContext, attempt);
    }

    public JobResult doWork(JobContext jobContext, int attempt) {
        return run(jobContext, attempt);
    }

    public void onComplete(JobContext jobContext, Object result, boolean completed) {
    }

    public void skip(JobContext jobContext) {
    }

    public JobConstraints constraints(JobContext jobContext) {
        return new JobConstraints();
    }

    public boolean mustExecute(JobContext jobContext) {
        return shouldRestart(jobContext);
    }

    public ActionResult doAction(JobContext jobContext, int attempt) {
        return new ActionResult();
    }

    public void handleResponse(JobContext jobContext, Object result, boolean completed) {
    }

    public void onJobResult(JobContext jobContext, Object result, boolean completed) {
    }

    public void onSessionResult(JobContext jobContext, Object result, boolean completed) {
    }

    public void onActionResult(JobContext jobContext, T result, boolean completed) {
    }

    public void onBegin(JobContext jobContext) {
    }

    public void reset(JobContext jobContext) {
    }

    public void onStart(JobContext jobContext) {
    }

    public void initialize(JobContext jobContext) {
    }

    public JobState createState(JobContext jobContext) {
        return new JobState();
    }

    public PrepareResult prepare(JobContext jobContext) {
        return new PrepareResult();
    }

    public JobIds collectJobIds(JobContext jobContext) {
        return new JobIds();
    }

    public boolean shouldRun(JobContext jobContext) {
        return shouldRestart(jobContext);
    }

    public boolean isDone(JobContext jobContext) {
        return shouldRestart(jobContext);
    }

    public boolean isFinished(JobContext jobContext) {
        return shouldRestart(jobContext);
    }

    public boolean canRun(JobContext jobContext) {
        return shouldRestart(jobContext);
    }

    public boolean isQueueEmpty(JobContext jobContext) {
        return shouldRestart(jobContext);
    }

    /** Whether the job is still running (not cancelled). */
    public boolean isRunning() {
        return true;
    }

    /** Asks the pipeline to run the job again; each job names it its own way. */
    public void resume() {
    }

    public void requestStart() {
        resume();
    }

    public void requestRun() {
        resume();
    }

    public void startSession() {
        resume();
    }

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
