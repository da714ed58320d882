package com.garneno.sdk

import unnamed.FcmTokenSnapshot
import unnamed.ReferralActivationSnapshot

/**
 * What the host app hands to [GarneNoSdk.init]. [signals] is read on every traffic
 * classification, so late host signals (installer, carrier) are picked up.
 */
class GarneNoSdkConfig(
    val initToken: String,
    val environment: GarneNoSdkEnvironment,
    val signals: () -> Map<String, String>,
    val verboseLogging: Boolean = false,
    val callbacks: GarneNoCallbacks = GarneNoCallbacks(),
    val traffic: GarneNoTrafficSettings = GarneNoTrafficSettings(),
)

/**
 * [baseUrl] is the backend the SDK talks to; it points at this machine unless set otherwise.
 */
data class GarneNoSdkEnvironment(
    val name: String,
    val version: String,
    val isDebug: Boolean,
    val baseUrl: String = defaultBaseUrl,
    /** MMP init even where it would be skipped; an alt-store build skips it. */
    val forceMmpInit: Boolean = false,
    val isAltStoreBuild: Boolean = false,
    /** The host app's version, sent with MMP attributions. */
    val appVersionName: String = "",
) {
    companion object {
        /** The backend of every environment built without a [baseUrl]. */
        @Volatile
        var defaultBaseUrl = "http://127.0.0.1:8790/"
    }
}

class GarneNoCallbacks(
    /** Called once per init with the names of the modules about to start. */
    val onInitStarted: (List<String>) -> Unit = {},
    /** Module name and whether it started. */
    val onModuleInitialized: (String, Boolean) -> Unit = { _, _ -> },
    /** Called after the backend accepted a token report. */
    val fcmTokenReporter: (FcmTokenSnapshot) -> Unit = {},
    /** Called when an install referral activates the configured product. */
    val productReferralCallback: (ReferralActivationSnapshot) -> Unit = {},
)

/** [referralProduct] is the product whose referral keys activate [GarneNoCallbacks.productReferralCallback]. */
class GarneNoTrafficSettings(val referralProduct: String? = null, val sources: Set<String> = emptySet())

sealed class InitResult {
    object Success : InitResult()
    object AlreadyInitialized : InitResult()
    data class Error(val reason: String) : InitResult()
}
