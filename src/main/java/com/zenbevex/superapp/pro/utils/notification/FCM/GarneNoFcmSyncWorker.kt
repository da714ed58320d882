package com.zenbevex.superapp.pro.utils.notification.FCM

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.garneno.sdk.GarneNoSdk
import com.garneno.sdk.runGarneNoWork

/**
 * Sends the app's FCM token to GarneNo once the SDK is up: a forced sync (a push that asks for
 * it) reports the token even when unchanged, an unforced one (a new token) only a changed token.
 */
class GarneNoFcmSyncWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = runGarneNoWork {
        if (inputData.getBoolean(KEY_FORCE, false)) GarneNoSdk.fcm.refreshToken() else GarneNoSdk.fcm.fetchToken()
        Result.success()
    }

    companion object {
        private const val KEY_FORCE = "force"

        fun runNow(context: Context, force: Boolean) {
            val request = OneTimeWorkRequestBuilder<GarneNoFcmSyncWorker>()
                .setInputData(workDataOf(KEY_FORCE to force))
                .build()
            WorkManager.getInstance(context)
                .enqueueUniqueWork(if (force) "garneno_fcm_force_sync" else "garneno_fcm_sync", ExistingWorkPolicy.REPLACE, request)
        }
    }
}
