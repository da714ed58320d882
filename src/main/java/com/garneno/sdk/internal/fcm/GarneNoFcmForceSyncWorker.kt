package com.garneno.sdk.internal.fcm

import android.app.Application
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.garneno.sdk.GarneNoSdk
import com.zenbevex.superapp.pro.utils.garneno.GarneNoSdkBootstrap
import kotlinx.coroutines.CancellationException

/** The forced token sync that FcmTokenRegistrar.forceTokenSync queues: reports the token again, retried on failure. */
class GarneNoFcmForceSyncWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = try {
        GarneNoSdkBootstrap.initOnce(applicationContext as Application)
        if (GarneNoSdk.fcm.refreshToken()) Result.success() else Result.retry()
    } catch (e: CancellationException) {
        throw e
    } catch (e: GarneNoSdkBootstrap.Failure) {
        Result.failure()
    } catch (e: Exception) {
        Result.retry()
    }
}
