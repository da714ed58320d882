/*
 * Waits for a first job and for the carrier job, then sends a "startup" install report with the
 * carrier snapshot on the IO dispatcher. Recovery is scheduled when the report failed outright or
 * came back as a retryable failure.
 */
package com.garneno.sdk

import android.util.Log
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.BootstrapContext
import unnamed.CarrierSnapshot
import unnamed.InstallReportTask
import unnamed.ReportStatus

internal class InstallReportJob(
    private val first: Deferred<*>,
    private val second: Deferred<CarrierSnapshot?>,
    private val context: BootstrapContext,
    private val config: GarneNoSdkConfig,
) {
    suspend operator fun invoke() {
        first.await()
        // This may be null when the carrier lookup produced nothing; the report is still sent.
        val carrierSnapshot = second.await()
        val status: ReportStatus? = runCatching {
            withContext(Dispatchers.IO, InstallReportTask(context, carrierSnapshot, "startup", null))
        }.onFailure { error ->
            if (config.verboseLogging) {
                Log.w("GarneNoSdk", "Acme install report failed", error)
            }
        }.getOrNull()
        // A thrown error became null above, so both exceptions and RETRYABLE_FAILURE lead to
        // recovery; any other status does not.
        if (status == null || status == ReportStatus.RETRYABLE_FAILURE) {
            GarneNoSdk.scheduleInstallReportRecovery(context, config)
        }
    }
}
