package com.garneno.sdk

import android.app.Application
import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.zenbevex.superapp.pro.utils.garneno.GarneNoSdkBootstrap
import kotlinx.coroutines.CancellationException
import java.util.concurrent.TimeUnit

/** The GarneNo workers' run: the SDK is set up first; a failed setup fails the work, any other error retries it. */
internal suspend fun CoroutineWorker.runGarneNoWork(work: suspend () -> ListenableWorker.Result): ListenableWorker.Result = try {
    GarneNoSdkBootstrap.initOnce(applicationContext as Application)
    work()
} catch (e: CancellationException) {
    throw e
} catch (e: GarneNoSdkBootstrap.Failure) {
    ListenableWorker.Result.failure()
} catch (e: Exception) {
    ListenableWorker.Result.retry()
}

/** Queues [worker] once under [name] (a pending one is kept): run while online, retried with backoff from 30 s. */
internal fun enqueueGarneNoWork(context: Context, name: String, worker: Class<out ListenableWorker>) {
    val request = OneTimeWorkRequest.Builder(worker)
        .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
        .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30L, TimeUnit.SECONDS)
        .build()
    WorkManager.getInstance(context.applicationContext).enqueueUniqueWork(name, ExistingWorkPolicy.KEEP, request)
}
