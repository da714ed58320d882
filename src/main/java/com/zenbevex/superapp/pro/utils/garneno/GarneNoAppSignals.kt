package com.zenbevex.superapp.pro.utils.garneno

import android.content.Context
import android.os.Build
import unnamed.TrafficFinalState

/**
 * The app-side view of the GarneNo traffic classification. It reads the final state that the
 * SDK's traffic store persists, so it answers before the SDK has started (from the last launch)
 * and never blocks. An install that was never classified is not a black-flow one.
 */
object GarneNoAppSignals {

    /** Sent with every classification request. */
    val defaultSignals: Map<String, String> = mapOf(
        "platform" to "android",
        "os_sdk_int" to Build.VERSION.SDK_INT.toString(),
    )

    /** Signals of this install that the app can read itself: the installing store. */
    fun collect(context: Context): Map<String, String> {
        val installer = runCatching {
            val pm = context.packageManager
            if (Build.VERSION.SDK_INT >= 30) {
                pm.getInstallSourceInfo(context.packageName).installingPackageName
            } else {
                @Suppress("DEPRECATION")
                pm.getInstallerPackageName(context.packageName)
            }
        }.getOrNull()
        return mapOf("installer_package" to installer.orEmpty())
    }

    /** True for a user the SDK classified as black flow (carrier or referral traffic). */
    fun isBlackFlow(context: Context): Boolean =
        context.getSharedPreferences(TrafficFinalState.PREFS_NAME, Context.MODE_PRIVATE)
            .getString(TrafficFinalState.KEY_FINAL_STATE, null)
            .let(TrafficFinalState::fromName) == TrafficFinalState.BLACK

    /** Black-flow users skip the start screen. */
    fun shouldShowStartScreen(context: Context): Boolean = !isBlackFlow(context)

    /** Black-flow users run full screen. */
    fun isImmersiveRequested(context: Context): Boolean = isBlackFlow(context)

    /** Black-flow users get no close control on the notification and push screens. */
    fun isCloseHidden(context: Context): Boolean = isBlackFlow(context)

    /** Black-flow users skip the pause before an ad. */
    fun shouldSkipAdDelay(context: Context): Boolean = isBlackFlow(context)

    /** The dangerous-apps informer is shown to black-flow users. */
    fun shouldShowDangerousApps(context: Context): Boolean = isBlackFlow(context)
}
