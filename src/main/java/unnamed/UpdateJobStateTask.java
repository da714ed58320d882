/*
 * Moves a job state machine from an expected state into Running and starts the job. All checks and
 * state writes happen under job.lock, while runJob is called only after the lock is released.
 */
package unnamed;

import android.util.Pair;

public final class UpdateJobStateTask implements Runnable {
    public final JobStateMachine job;
    public final JobRequest request;
    public final ReferrerRunState fromState;
    public final JobComponents listener;

    public UpdateJobStateTask(JobStateMachine job, JobRequest request, ReferrerRunState fromState, JobComponents listener) {
        this.job = job;
        this.request = request;
        this.fromState = fromState;
        this.listener = listener;
    }

    @Override
    public final void run() {
        JobStateMachine job = this.job;
        JobRequest request = this.request;
        ReferrerRunState fromState = this.fromState;
        JobComponents listener = this.listener;
        synchronized (job.lock) {
            ActiveJob activeJob = job.activeJob;
            if (activeJob != null && activeJob.isActive()) {
                // Defer the update until the running job is done
                job.pendingUpdate = new Pair<>(request, fromState);
                return;
            } else if (job.state != fromState) {
                job.logger.error("updateJobFromState failed, job not in the matching from state. current state = " + job.state + " from state = " + fromState);
                return;
            } else {
                // Setting Running inside the lock makes a concurrent task with the same
                // non-Running fromState fail the check above.
                job.state = ReferrerRunState.Running;
            }
        }
        // The true flag and the listener pass straight through to runJob, outside the lock, so a
        // long run does not block other state updates.
        job.runJob(listener, request, true);
    }
}
