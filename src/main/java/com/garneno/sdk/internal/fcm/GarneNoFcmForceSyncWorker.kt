package com.garneno.sdk.internal.fcm

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.garneno.sdk.GarneNoSdk
import com.garneno.sdk.runGarneNoWork

/** The forced token sync that FcmTokenRegistrar.forceTokenSync queues: reports the token again, retried on failure. */
class GarneNoFcmForceSyncWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = runGarneNoWork {
        if (GarneNoSdk.fcm.refreshToken()) Result.success() else Result.retry()
    }
}
