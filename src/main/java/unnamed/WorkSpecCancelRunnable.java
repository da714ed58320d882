/*
 * Asks the work database's WorkSpec DAO for the ids tied to the given work spec id and cancels
 * each of them on the scheduler in turn.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

public final class WorkSpecCancelRunnable implements Runnable {
    public final Scheduler scheduler;
    public final WorkDatabase workDatabase;
    public final String workSpecId;

    public WorkSpecCancelRunnable(WorkDatabase workDatabase, String str, Scheduler scheduler2) {
        this.workDatabase = workDatabase;
        this.workSpecId = str;
        this.scheduler = scheduler2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // An empty result cancels nothing.
        for (String str : this.workDatabase.workSpecDao().h(this.workSpecId)) {
            WorkCanceller.cancel(this.scheduler, str);
        }
    }
}
