/*
 * Fetches a carrier snapshot and logs and swallows any failure. It then refreshes traffic and
 * marks the carrier step complete. Finally it records whether the MCC is US and applies the
 * snapshot's operator code to the shared carrier state.
 */
package com.garneno.sdk

import android.util.Log
import unnamed.CarrierInfoProvider
import unnamed.CarrierSnapshot
import unnamed.CarrierState
import unnamed.ReferralTrafficStore

internal class CarrierBootstrapJob(
    private val store: ReferralTrafficStore,
    private val config: GarneNoSdkConfig,
    private val carrierState: CarrierState,
    private val provider: CarrierInfoProvider,
) {
    suspend operator fun invoke(): CarrierSnapshot? {
        val snapshot = try {
            runCatching { provider.fetchSnapshot() }
                .onFailure { error ->
                    if (config.verboseLogging) {
                        Log.w("GarneNoSdk", "Acme carrier bootstrap failed", error)
                    }
                }.getOrNull()
        } finally {
            // Traffic is refreshed and the carrier step completed even when the lookup throws
            try {
                GarneNoSdk.`runBootstrap$refreshTrafficFromSignals`(store)
            } finally {
                // Because of the nested finally, completion is signalled even if the traffic
                // refresh itself throws.
                store.completeCarrierBootstrap()
            }
        }
        if (snapshot == null && config.verboseLogging) {
            Log.w("GarneNoSdk", "Acme carrier bootstrap produced no snapshot")
        }
        // The MCC flag is read from the provider directly and is set even when no snapshot was
        // obtained.
        val mccUs = provider.isMccUs()
        carrierState.mccUs.set(mccUs)
        // With a null snapshot or a null operator code, the carrier state's operator code is left
        // as it was.
        snapshot?.operatorCode?.let(carrierState::applyOperatorCode)
        return snapshot
    }
}
