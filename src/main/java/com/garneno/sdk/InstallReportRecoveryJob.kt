/*
 * When invoked, schedules install-report recovery unconditionally with the given context and
 * config.
 */
package com.garneno.sdk

import unnamed.BootstrapContext

internal class InstallReportRecoveryJob(
    private val context: BootstrapContext,
    private val config: GarneNoSdkConfig,
) {
    suspend operator fun invoke() {
        GarneNoSdk.scheduleInstallReportRecovery(context, config)
    }
}
