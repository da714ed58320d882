package com.garneno.sdk.internal.fcm

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.garneno.sdk.GarneNoSdk
import com.garneno.sdk.enqueueGarneNoWork
import com.garneno.sdk.runGarneNoWork

/**
 * Recovers a first token that could not be fetched: retried with backoff while online until the
 * registrar has a token state (FcmTokenRegistrar.awaitTokenState, which queues no recovery itself).
 */
class GarneNoFcmInitialTokenWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = runGarneNoWork {
        if (GarneNoSdk.fcm.awaitTokenState()) Result.success() else Result.retry()
    }

    object Enqueuer {
        fun enqueue(context: Context) =
            enqueueGarneNoWork(context, "garneno_fcm_initial_token", GarneNoFcmInitialTokenWorker::class.java)
    }
}
