/*
 * Gets the Firebase Messaging token, subscribes the device to a shared topic and a
 * time-zone/language topic, and passes the resulting snapshot to the injected report job. Progress
 * is kept in private shared preferences as a token-obtained flag, the last reported token, the
 * topic set and a topics-initialized flag. fetchToken, refreshToken and awaitTokenState each run
 * registerToken under one Mutex, with different force, rethrow and recovery flags. forceTokenSync
 * does not fetch anything itself; it enqueues unique background work and waits only until
 * WorkManager has accepted it.
 */
package com.garneno.sdk.internal.fcm

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.garneno.sdk.FcmTokenReportJob
import com.garneno.sdk.GarneNoSdk
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await
import java.time.Instant
import java.time.ZoneId
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.random.Random
import unnamed.AnalyticsTracker
import unnamed.classifyError
import unnamed.FcmTokenService
import unnamed.FcmTokenSnapshot
import unnamed.FcmWorkScheduler

/**
 * FCM token registrar — handles `fetchToken()`, background rescheduling and topic subscription.
 *
 * Reporting the token is delegated to the injected [tokenCallback].
 */
internal class FcmTokenRegistrar(
    context: Context,
    private val analytics: AnalyticsTracker,
    private val tokenCallback: FcmTokenReportJob
) : FcmTokenService {

    private val appContext = context.applicationContext
    /**
     * Besides the token and topic keys, this file also stores a last cause and a last timestamp
     * for each diagnostic stage.
     */
    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    /**
     * kotlinx Mutex is not reentrant, so code inside withLock calls registerToken directly;
     * calling fetchToken or refreshToken there would deadlock.
     */
    private val mutex = Mutex()
    private val workScheduler = FcmWorkScheduler(context.applicationContext)

    override suspend fun forceTokenSync() {
        // Random.nextLong(301) gives a start delay of 0 to 300 seconds. The work needs a connected
        // network, and retries back off exponentially from 30 seconds.
        val request = OneTimeWorkRequest.Builder(GarneNoFcmForceSyncWorker::class.java)
            .setInitialDelay(Random.nextLong(301L), TimeUnit.SECONDS)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30L, TimeUnit.SECONDS)
            .build()
        // KEEP drops this request if work with the same unique name is already pending or running.
        // The result future completes once the enqueue operation itself finishes.
        val future = WorkManager.getInstance(workScheduler.context)
            .enqueueUniqueWork(FCM_FORCE_TOKEN_SYNC_WORK_NAME, ExistingWorkPolicy.KEEP, listOf(request))
            .result
        // Suspends until the unique work has been enqueued.
        suspendCancellableCoroutine<Unit> { continuation ->
            future.addListener(
                {
                    try {
                        // get() throws if the enqueue operation failed, and that exception is
                        // passed to the suspended caller.
                        future.get()
                        continuation.resume(Unit)
                    } catch (e: Exception) {
                        continuation.resumeWithException(e)
                    }
                },
                Executor { command -> command.run() }
            )
        }
    }

    /**
     * Not forced, so an unchanged token is not reported again, and a failed fetch may enqueue the
     * initial-token recovery worker.
     */
    override suspend fun fetchToken(): FcmTokenSnapshot? {
        return mutex.withLock { registerToken(force = false) }
    }

    fun hasRegisteredToken(): Boolean {
        // Any one of the four markers counts. For example, stored topics from an earlier run are
        // enough even when no token was reported.
        return prefs.getBoolean(KEY_TOKEN_OBTAINED, false) ||
            !prefs.getString(KEY_LAST_TOKEN, null).isNullOrEmpty() ||
            prefs.getBoolean(KEY_TOPICS_INITIALIZED, false) ||
            !prefs.getStringSet(KEY_TOPICS, null).isNullOrEmpty()
    }

    suspend fun awaitTokenState(): Boolean = mutex.withLock {
        if (hasRegisteredToken()) return@withLock true

        // Recovery is off, so a failed fetch enqueues no worker. The answer comes from re-reading
        // the markers, so a fetched token whose report failed still yields true.
        registerToken(force = false, allowRecovery = false)
        hasRegisteredToken()
    }

    fun reportDiagnostic(
        event: String,
        stage: String,
        reason: String
    ) {
        // Keys are per stage, so stages throttle independently. Only the latest cause is kept, so
        // alternating causes are each logged.
        val reasonKey = "diagnostic_${stage}_cause"
        val timeKey = "diagnostic_${stage}_time"
        val now = System.currentTimeMillis()
        val lastTime = prefs.getLong(timeKey, 0)
        // The same cause for a stage is reported at most once per interval.
        if (prefs.getString(reasonKey, null) == reason && now >= lastTime && now - lastTime < DIAGNOSTIC_INTERVAL) {
            // The now >= lastTime check means a clock moved backwards does not suppress events.
            // For example, a cause logged at T is skipped at T+1h and logged again at T+25h.
            return
        }
        analytics.logEvent(
            event,
            buildMap {
                put("stage", stage)
                put("reason", reason)
                put("cause_code", reason)
            }
        )
        // The timestamp moves only when an event is actually logged.
        prefs.edit()
            .putString(reasonKey, reason)
            .putLong(timeKey, now)
            .apply()
    }

    suspend fun subscribeTopics(messaging: FirebaseMessaging, topics: Set<String>): Set<String> {
        // Once topics are stored or flagged as initialized, no further subscription happens. A
        // flag with no stored set returns an empty set.
        val stored = prefs.getStringSet(KEY_TOPICS, null)?.toSet().orEmpty()
        val initialized = prefs.getBoolean(KEY_TOPICS_INITIALIZED, false)

        if (initialized || stored.isNotEmpty()) {
            // Restores the flag when the set exists without it.
            if (!initialized) {
                prefs.edit().putBoolean(KEY_TOPICS_INITIALIZED, true).apply()
            }
            return stored
        }

        var failed = 0
        // Each topic is tried on its own, so one failure does not stop the others.
        topics.forEach { topic ->
            try {
                messaging.subscribeToTopic(topic).await()
                analytics.logEvent("fcm_topic_success", mapOf("topic" to topic))
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine stops, instead of the topic being
                // counted as a failure.
                throw e
            } catch (e: Exception) {
                failed += 1
            }
        }

        // After any failure nothing is stored, so the next call retries every topic, including
        // ones that succeeded.
        if (failed > 0) {
            analytics.logEvent("garneno_fcm_topic_subscribe_error", mapOf("failed_topics" to failed))
        } else {
            prefs.edit()
                .putStringSet(KEY_TOPICS, topics)
                .putBoolean(KEY_TOPICS_INITIALIZED, true)
                .apply()
        }
        // The requested set is returned even after a partial failure.
        return topics
    }

    suspend fun refreshToken(): Boolean = mutex.withLock {
        // Forced reporting sends the token even when it is unchanged, and rethrow lets report
        // errors reach the caller. The result is false only when Firebase or the token fetch
        // fails.
        registerToken(force = true, rethrow = true) != null
    }

    suspend fun registerToken(
        force: Boolean,
        rethrow: Boolean = false,
        allowRecovery: Boolean = true
    ): FcmTokenSnapshot? {
        // getInstance can throw when Firebase is not set up; that case is treated as unavailable.
        val messaging = try {
            FirebaseMessaging.getInstance()
        } catch (e: Exception) {
            null
        }
        if (messaging == null) {
            reportDiagnostic(
                event = "fcm_registration_error",
                stage = "token_acquisition",
                reason = "firebase_unavailable"
            )
            return null
        }

        val token = try {
            messaging.token.await()
        } catch (e: CancellationException) {
            throw e
        } catch (throwable: Exception) {
            reportDiagnostic(
                event = "fcm_registration_error",
                stage = "token_acquisition",
                reason = classifyError(throwable)
            )
            // Recovery is enqueued only for non-forced calls that allow it, and only when no
            // marker shows an earlier registration.
            if (!force && allowRecovery && !hasRegisteredToken()) {
                try {
                    GarneNoFcmInitialTokenWorker.Enqueuer.enqueue(appContext)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    reportDiagnostic(
                        event = "fcm_registration_error",
                        stage = "initial_token_recovery_enqueue",
                        reason = "enqueue_failed"
                    )
                }
            }
            return null
        }
        // This is set before topics and reporting, so hasRegisteredToken turns true even if those
        // later steps fail.
        prefs.edit().putBoolean(KEY_TOKEN_OBTAINED, true).apply()
        val language = Locale.getDefault().language
        val zone = ZoneId.systemDefault()
        val offset = zone.rules.getOffset(Instant.now())
        val totalMinutes = offset.totalSeconds / 60
        val timeZone = buildString {
            append(if (totalMinutes >= 0) "+" else "-")
            // Whole hours only. For example, +5:30 gives 330 minutes, then 5, so "+05". An offset
            // of -3:30 gives -210, then -3, so "-03". Zero offset yields "+00".
            append("%02d".format(abs(totalMinutes / 60)))
        }
        // Topic bucket from the UTC offset: 0..11 for east, 12..23 for west.
        val sign = timeZone.firstOrNull() ?: '+'
        val hours = timeZone.drop(1).take(2).toIntOrNull()
        val utc = if (hours != null) {
            val minute = if (timeZone.length >= 6 && timeZone[3] == ':') {
                timeZone.substring(4, 6).toIntOrNull() ?: 0
            } else {
                0
            }
            val rounded = (minute / 60.0 + hours).roundToInt()
            (if (sign == '+') min(rounded, 11) else 24 - rounded).coerceIn(0, 23)
        } else {
            0
        }
        val topics = buildSet {
            add("tpc_all")
            // For example, "tpc_5_en".
            add("tpc_${utc}_$language")
        }
        val topicResult = subscribeTopics(messaging, topics)
        val snapshot = FcmTokenSnapshot(
            token = token,
            locale = language,
            timezone = timeZone,
            topics = topicResult
        )
        // A non-forced call with an unchanged token skips the report and its analytics.
        if (!force && prefs.getString(KEY_LAST_TOKEN, null) == token) {
            return snapshot
        }
        try {
            tokenCallback.invoke(snapshot)
            if (!force) {
                analytics.logEvent("fcm_token_success", emptyMap())
                analytics.logEvent(
                    "fcm_token_sent",
                    mapOf("token" to token, "locale" to language, "timezone" to timeZone)
                )
            }
            // The token is stored only after a successful report, so a failed report is retried on
            // the next non-forced call.
            prefs.edit().putString(KEY_LAST_TOKEN, token).apply()
            return snapshot
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val reason = if (e is GarneNoFcmHttpException) {
                "http_" + e.statusCode
            } else {
                classifyError(e)
            }
            reportDiagnostic(
                event = "garneno_fcm_token_report_error",
                stage = "fcm_send_token",
                reason = reason
            )
            // Without rethrow the error is only logged, and the snapshot is still returned below.
            if (rethrow) {
                throw e
            }
        }
        return snapshot
    }

    private companion object {
        const val PREFS_NAME = "garneno_sdk_fcm"
        const val KEY_TOKEN_OBTAINED = "fcm_token_obtained"
        const val KEY_LAST_TOKEN = "fcm_last_token"
        const val KEY_TOPICS_INITIALIZED = "fcm_topics_initialized"
        const val KEY_TOPICS = "fcm_topics"
        /**
         * 24 hours in milliseconds.
         */
        const val DIAGNOSTIC_INTERVAL = 86_400_000L
        const val FCM_FORCE_TOKEN_SYNC_WORK_NAME = "garneno_fcm_force_token_sync"
    }

}
