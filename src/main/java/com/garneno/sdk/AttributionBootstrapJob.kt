/*
 * Runs the attribution lookup on the IO dispatcher and turns any failure into a null snapshot. It
 * refreshes referral traffic with whatever came back, and hands a product activation to the host
 * callback when one can be derived. The snapshot, or null, is returned to the caller.
 */
package com.garneno.sdk

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AttributionTask
import unnamed.BootstrapContext
import unnamed.ReferralSnapshot
import unnamed.ReferralTrafficStore

internal class AttributionBootstrapJob(
    private val config: GarneNoSdkConfig,
    private val context: BootstrapContext,
    private val store: ReferralTrafficStore,
) {
    suspend operator fun invoke(): ReferralSnapshot? {
        val snapshot: ReferralSnapshot? = runCatching { withContext(Dispatchers.IO, AttributionTask(context, null)) }
            .onFailure { error ->
                if (config.verboseLogging) {
                    Log.w("GarneNoSdk", "Acme attribution bootstrap failed", error)
                }
            }.getOrNull()
        // This runs even when the lookup failed, so the store is then refreshed with a null
        // snapshot.
        GarneNoSdk.`runBootstrap$refreshTrafficFromSignals`(store, snapshot)
        snapshot?.let { referral ->
            val activation = GarneNoSdk.toReferralActivationSnapshot(referral, config.traffic.referralProduct)
            // No callback is made when the referral cannot be converted for the configured
            // product.
            if (activation != null) {
                // Failures of the host app's callback are ignored
                runCatching { config.callbacks.productReferralCallback.invoke(activation) }
            }
        }
        return snapshot
    }
}
