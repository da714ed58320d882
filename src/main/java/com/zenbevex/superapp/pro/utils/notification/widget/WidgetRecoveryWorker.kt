/*
 * Restarts the widget from a periodic WorkManager job whose run calls WidgetService.WidgetStarter.
 * RecoveryScheduler enqueues the job as WidgetRecoveryWatchdog and cancels it together with two
 * other unique works. Both methods hold the WidgetService lock, initialize WorkManager with a
 * default configuration when needed, and log failures instead of throwing.
 */
package com.zenbevex.superapp.pro.utils.notification.widget

import android.content.Context
import android.util.Log
import androidx.work.Configuration
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import java.util.concurrent.TimeUnit

class WidgetRecoveryWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        WidgetService.WidgetStarter.startViaWorkManager(applicationContext)
        // Once the start call returns, success is reported regardless of its outcome, so nothing
        // retries with backoff and the next attempt comes with the next period.
        return Result.success()
    }

    object RecoveryScheduler {
        fun scheduleWidgetRecovery(context: Context) {
            synchronized(WidgetService) {
                // Only schedule recovery if widget should be on
                if (!WidgetService.canShowWidget(context)) return
                runCatching {
                    // The job runs about once an hour, inside a 15-minute flex window at the end
                    // of each period.
                    val request = PeriodicWorkRequestBuilder<WidgetRecoveryWorker>(
                        1, TimeUnit.HOURS, 15, TimeUnit.MINUTES
                    ).build()
                    // WorkManager.isInitialized() came with work 2.8; with 2.7.1,
                    // WorkManagerImpl.getInstance() stays null until initialization.
                    // Uses a default configuration if WorkManager was not set up yet, since
                    // getInstance fails before initialization.
                    if (WorkManagerImpl.getInstance() == null) {
                        WorkManager.initialize(context.applicationContext, Configuration.Builder().build())
                    }
                    // KEEP leaves an already enqueued watchdog untouched, so repeated calls do not
                    // reset its timing.
                    WorkManager.getInstance(context.applicationContext)
                        .enqueueUniquePeriodicWork(
                            "WidgetRecoveryWatchdog",
                            ExistingPeriodicWorkPolicy.KEEP,
                            request
                        )
                }.onFailure { t ->
                    Log.e("WidgetRecoveryWorker", "Unable to schedule widget recovery", t)
                }
            }
        }

        fun cancelWidgetWork(context: Context) {
            synchronized(WidgetService) {
                runCatching {
                    if (WorkManagerImpl.getInstance() == null) {
                        WorkManager.initialize(context.applicationContext, Configuration.Builder().build())
                    }
                    val workManager = WorkManager.getInstance(context.applicationContext)
                    // Cancelling a unique name that was never enqueued has no effect, so all three
                    // calls are harmless when nothing is scheduled.
                    workManager.cancelUniqueWork("WidgetRecoveryWatchdog")
                    workManager.cancelUniqueWork("WidgetTaskRemovedRecovery")
                    workManager.cancelUniqueWork("WidgetServiceTask")
                }.onFailure { t ->
                    Log.e("WidgetRecoveryWorker", "Unable to cancel widget work", t)
                }
            }
        }
    }
}
