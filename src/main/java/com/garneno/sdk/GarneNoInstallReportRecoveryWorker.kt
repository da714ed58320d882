package com.garneno.sdk

import android.app.Application
import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.zenbevex.superapp.pro.utils.garneno.GarneNoSdkBootstrap
import kotlinx.coroutines.CancellationException
import unnamed.ReportStatus
import java.util.concurrent.TimeUnit

/** Sends a failed install report again (GarneNoSdk.scheduleInstallReportRecovery), retried with backoff while it fails. */
class GarneNoInstallReportRecoveryWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = try {
        GarneNoSdkBootstrap.initOnce(applicationContext as Application)
        when (GarneNoSdk.recoverInstallReport()) {
            ReportStatus.SENT, ReportStatus.ALREADY_SENT -> Result.success()
            ReportStatus.RETRYABLE_FAILURE -> Result.retry()
            ReportStatus.REJECTED -> Result.failure()
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: GarneNoSdkBootstrap.Failure) {
        Result.failure()
    } catch (e: Exception) {
        Result.retry()
    }

    companion object {
        private const val WORK_NAME = "garneno_install_report_recovery"

        fun enqueue(context: Context) {
            val request = OneTimeWorkRequest.Builder(GarneNoInstallReportRecoveryWorker::class.java)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30L, TimeUnit.SECONDS)
                .build()
            WorkManager.getInstance(context.applicationContext)
                .enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.KEEP, request)
        }
    }
}
