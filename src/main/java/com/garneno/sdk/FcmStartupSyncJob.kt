/*
 * Runs the startup FCM sync. Cancellation is rethrown so the coroutine can stop, while any other
 * exception is swallowed and logged only with verbose logging.
 */
package com.garneno.sdk

import android.util.Log
import unnamed.FcmSync
import java.util.concurrent.CancellationException

internal class FcmStartupSyncJob(
    private val sync: FcmSync,
    private val config: GarneNoSdkConfig,
) {
    suspend operator fun invoke() {
        try {
            sync.sync()
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            if (config.verboseLogging) {
                Log.w("GarneNoSdk", "Acme FCM startup sync failed", error)
            }
        }
    }
}
