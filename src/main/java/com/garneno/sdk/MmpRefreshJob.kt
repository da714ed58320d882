/*
 * Waits for a dependency job, then runs the refresh and returns its outcome as a Result. A refresh
 * failure is logged with verbose logging instead of being thrown.
 */
package com.garneno.sdk

import android.util.Log
import kotlinx.coroutines.Deferred
import unnamed.SuspendRunner

internal class MmpRefreshJob(
    private val dependency: Deferred<*>,
    private val runner: SuspendRunner,
    private val config: GarneNoSdkConfig,
) {
    suspend operator fun invoke(): Result<Any?> {
        // A failure of the dependency is thrown from await, outside the returned Result.
        dependency.await()
        return runCatching {
            runner.refresh()
        }.onFailure { error ->
            if (config.verboseLogging) {
                Log.w("GarneNoSdk", "Acme MMP refresh failed", error)
            }
        }
    }
}
