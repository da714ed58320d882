package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** How an install report ended. */
enum class ReportStatus { SENT, ALREADY_SENT, RETRYABLE_FAILURE, REJECTED }

/**
 * Reports this install to the backend once: the user, the SIM carrier, the attributed referrer
 * and its traffic classification; [trigger] says who sent it ("startup" or "recovery"). A 408, 429 or
 * 5xx answer can be retried, any other failure cannot; a network error is thrown.
 */
class InstallReportTask(
    private val context: BootstrapContext,
    private val carrier: CarrierSnapshot?,
    private val trigger: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> ReportStatus {

    override suspend fun invoke(scope: CoroutineScope): ReportStatus {
        val app = context.application
        val prefs = app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        if (prefs.getBoolean(KEY_SENT, false)) return ReportStatus.ALREADY_SENT
        val response = context.api.post(
            "install",
            mapOf(
                "userId" to context.identity.currentUserId(),
                "packageName" to app.packageName,
                "trigger" to trigger,
                "carrier" to carrier?.data?.let { mapOf("mcc" to it.mcc, "mnc" to it.mnc, "country2iso" to it.country2iso, "carrierName" to it.carrierName) },
                "referrer" to context.store.referral?.referrer,
                "trafficState" to context.store.buildSnapshot(context.store.signals).state.name,
            ),
        )
        return when (response.statusCode) {
            in 200..299 -> {
                prefs.edit().putBoolean(KEY_SENT, true).apply()
                ReportStatus.SENT
            }
            408, 429, in 500..599 -> ReportStatus.RETRYABLE_FAILURE
            else -> ReportStatus.REJECTED
        }
    }

    companion object {
        const val PREFS_NAME = "garneno_sdk_install"
        const val KEY_SENT = "install_report_sent"
        const val KEY_RECOVERY_PENDING = "install_report_recovery_pending"
    }
}
