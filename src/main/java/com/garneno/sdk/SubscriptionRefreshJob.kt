/*
 * Runs the refresh once and drops any failure, logging it only with verbose logging. Unlike the
 * MMP job, it waits on nothing and returns nothing.
 */
package com.garneno.sdk

import android.util.Log
import unnamed.SuspendRunner

private class SubscriptionRefreshJob(
    private val runner: SuspendRunner,
    private val config: GarneNoSdkConfig,
) {
    suspend operator fun invoke() {
        runCatching { runner.refresh() }.onFailure { error ->
            if (config.verboseLogging) {
                Log.w("GarneNoSdk", "Acme subscription MMP refresh failed", error)
            }
        }
    }
}
