// Stands in for WorkManager internals that the first commit names under its own names (a newer
// work-runtime than the 2.7.1 on the class path), with only the members its files call.
package unnamed

import android.os.Build
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.systemjob.SystemJobScheduler

/**
 * The transaction of WorkManager's reschedule of eager work requests (BindingTaskInvoker): the
 * JobScheduler jobs are cancelled (API 23 and later) and every work spec's scheduled state is
 * reset, so that the schedulers that run next schedule them again.
 */
class RescheduleRunnable(
    private val workDatabase: WorkDatabase,
    private val workManager: WorkManagerImpl
) : Runnable {
    override fun run() {
        if (Build.VERSION.SDK_INT >= 23) {
            SystemJobScheduler.cancelAll(workManager.applicationContext)
        }
        workDatabase.workSpecDao().resetScheduledState()
    }
}
