/*
 * Runs one attempt to resend the install report on each WorkManager run and turns its status into
 * the work result, so WorkManager retries with backoff only after a retryable failure.
 */
package com.garneno.sdk

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import unnamed.ReportStatus

/** Sends a failed install report again (GarneNoSdk.scheduleInstallReportRecovery), retried with backoff while it fails. */
class GarneNoInstallReportRecoveryWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = runGarneNoWork {
        when (GarneNoSdk.recoverInstallReport()) {
            ReportStatus.SENT, ReportStatus.ALREADY_SENT -> Result.success()
            ReportStatus.RETRYABLE_FAILURE -> Result.retry()
            // A rejected report fails the work for good; recoverInstallReport has already cleared
            // the pending flag.
            ReportStatus.REJECTED -> Result.failure()
        }
    }

    companion object {
        /**
         * The unique name with KEEP means a recovery that is already queued is not queued again.
         */
        fun enqueue(context: Context) =
            enqueueGarneNoWork(context, "garneno_install_report_recovery", GarneNoInstallReportRecoveryWorker::class.java)
    }
}
