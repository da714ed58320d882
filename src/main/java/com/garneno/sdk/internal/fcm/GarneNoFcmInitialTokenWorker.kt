package com.garneno.sdk.internal.fcm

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
import com.garneno.sdk.GarneNoSdk
import com.zenbevex.superapp.pro.utils.garneno.GarneNoSdkBootstrap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException

/**
 * Recovers a first token that could not be fetched: retried with backoff while online until the
 * registrar has a token state (FcmTokenRegistrar.awaitTokenState, which queues no recovery itself).
 */
class GarneNoFcmInitialTokenWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = try {
        GarneNoSdkBootstrap.initOnce(applicationContext as Application)
        if (GarneNoSdk.fcm.awaitTokenState()) Result.success() else Result.retry()
    } catch (e: CancellationException) {
        throw e
    } catch (e: GarneNoSdkBootstrap.Failure) {
        Result.failure()
    } catch (e: Exception) {
        Result.retry()
    }

    object Enqueuer {
        private const val WORK_NAME = "garneno_fcm_initial_token"

        fun enqueue(context: Context) {
            val request = OneTimeWorkRequest.Builder(GarneNoFcmInitialTokenWorker::class.java)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30L, TimeUnit.SECONDS)
                .build()
            WorkManager.getInstance(context.applicationContext)
                .enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.KEEP, request)
        }
    }
}
