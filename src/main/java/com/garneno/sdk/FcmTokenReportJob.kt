/*
 * Posts the token, locale and timezone to the "fcm" endpoint and then passes the same snapshot to
 * the host's reporter callback. HTTP failures propagate to the caller, but callback failures only
 * become analytics events.
 */
package com.garneno.sdk

import com.garneno.sdk.internal.fcm.GarneNoFcmHttpException
import unnamed.AnalyticsTracker
import unnamed.ApiClient
import unnamed.FcmTokenSnapshot
import java.util.Collections
import java.util.concurrent.CancellationException

internal class FcmTokenReportJob(
    private val httpClient: ApiClient,
    private val config: GarneNoSdkConfig,
    private val analytics: AnalyticsTracker,
) {
    suspend operator fun invoke(snapshot: FcmTokenSnapshot) {
        val response = httpClient.post(
            "fcm",
            mapOf(kotlin.Pair("token", snapshot.token), kotlin.Pair("locale", snapshot.locale), kotlin.Pair("timezone", snapshot.timezone)),
        )
        // Any status outside 200–299, such as 404 or 500, throws, so the callback is skipped; a
        // status of 204 passes.
        if (response.statusCode !in 200..299) {
            throw GarneNoFcmHttpException(response.statusCode)
        }
        // A failing reporter callback is only tracked, not rethrown
        try {
            config.callbacks.fcmTokenReporter.invoke(snapshot)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            // The reason falls back to "unknown" when the exception carries no message.
            analytics.logEvent(
                "garneno_fcm_token_callback_error",
                Collections.singletonMap("reason", error.message ?: "unknown"),
            )
        }
    }
}
