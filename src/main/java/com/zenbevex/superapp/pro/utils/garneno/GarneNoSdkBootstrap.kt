/*
 * Starts the GarneNo SDK once per process, then picks a startup flow segment and saves it.
 * initOnce creates one shared CompletableDeferred under a lock and launches initSdkSafely on an IO
 * scope, so every caller awaits the same attempt. A failure is turned into Failure, logged,
 * reported to Crashlytics and stored in that deferred, so later calls rethrow it. initSdk loads
 * the asset config, picks an init token by matching the APK signer's SHA-256 against configured
 * fingerprints, calls GarneNoSdk.init and, on success, runs selectStartupFlow. startTraffic
 * reaches fetch only after initOnce returns normally.
 */
package com.zenbevex.superapp.pro.utils.garneno

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import com.garneno.sdk.GarneNoCallbacks
import com.garneno.sdk.GarneNoSdk
import com.garneno.sdk.GarneNoSdkConfig
import com.garneno.sdk.GarneNoSdkEnvironment
import com.garneno.sdk.InitResult
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import unnamed.AnalyticsWrapper
import unnamed.GarneNoEnvConfigLoader
import unnamed.GarneNoStartupFlow
import unnamed.DefaultAnalyticsAdapter
import unnamed.CompressionStats
import unnamed.StartupFlowDecision
import unnamed.Tier1Markets
import java.io.IOException
import java.security.MessageDigest

object GarneNoSdkBootstrap {

    /**
     * The message carries the location and at most 120 characters of the summary, e.g.
     * Failure("token", "init_token_required") reads "GarneNo SDK bootstrap failed at token:
     * init_token_required".
     */
    class Failure(
        location: String,
        summary: String,
        cause: Throwable? = null
    ) : IllegalStateException(
        "GarneNo SDK bootstrap failed at $location: ${summary.take(120)}",
        cause
    )

    /**
     * SupervisorJob keeps a failed child from cancelling the scope itself.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val lock = Any()
    /**
     * Null until the first initOnce call and never reset, so the first outcome, success or
     * failure, holds for the process lifetime.
     */
    private var initResult: CompletableDeferred<Unit>? = null

    suspend fun initOnce(application: Application) {
        // The lock makes two concurrent first callers share one deferred and one launched init.
        val deferred = synchronized(lock) {
            initResult ?: CompletableDeferred<Unit>().also { created ->
                initResult = created
                scope.launch {
                    initSdkSafely(application, created)
                }
            }
        }
        // Init runs in the object's own scope, so cancelling one waiting caller does not stop it;
        // await rethrows the stored Failure.
        deferred.await()
    }

    suspend fun selectStartupFlow(context: Application) {
        val analytics = AnalyticsWrapper.getInstance()
        if (!analytics.isInitialized) {
            Log.d("AnalyticsWrapper", "Analytics Adapters Init Start")
            try {
                analytics.adapters.add(DefaultAnalyticsAdapter())
                analytics.isInitialized = true
                Log.d("AnalyticsWrapper", "All analytics adapters initialized")
                for (event in analytics.pendingEvents) {
                    analytics.logEvent(event.name, event.params)
                }
                analytics.pendingEvents.clear()
                analytics.savePendingEvents()
                Log.d("AnalyticsWrapper", "Buffer cleared successfully")
            } catch (e: Exception) {
                analytics.logEvent("analytics_init_error", mapOf("reason" to "Init exception: " + e.message))
            }
        }

        val sim = GarneNoSdk.carrier.refreshCarrier()
        val prefs = context.getSharedPreferences("startup_monetization_v1", Context.MODE_PRIVATE)
        val persisted = prefs.getString("segment", null)

        // Only exactly three digits other than "000" are kept, e.g. " 310 " gives "310" while "31"
        // gives "".
        val mcc = sim?.mcc.orEmpty().trim()
            .takeIf { Regex("[0-9]{3}").matches(it) && it != "000" }
            .orEmpty()

        // Common aliases are mapped to their ISO 3166-1 alpha-2 codes before validation.
        val iso = when (val code = sim?.country2iso.orEmpty().trim().uppercase()) {
            "UK" -> "GB"
            "ZAF" -> "ZA"
            else -> code
                .takeIf { Regex("[A-Z]{2}").matches(it) && it !in setOf("ZZ", "XX") }
                .orEmpty()
        }

        // A valid MCC alone decides the tier; only without one is the ISO code checked, the same
        // order decisionSource reports.
        val isTier1 = mcc.takeIf { it.isNotEmpty() }?.let { it in Tier1Markets.TIER1_MCC }
            ?: (iso in Tier1Markets.TIER1_SIM_ISO)
        val decisionSource = if (mcc.isNotEmpty()) {
            "mcc"
        } else if (iso.isNotEmpty()) {
            "iso_fallback"
        } else {
            "unknown"
        }

        // A stored flag wins; with none stored it is true only when no segment was saved yet and
        // onboarding is passed, e.g. a first run after onboarding gives true.
        GarneNoStartupFlow.completed = prefs.getBoolean(
            "completed",
            persisted == null && CompressionStats.isOnboardingPassed(context)
        )

        GarneNoStartupFlow.decision = StartupFlowDecision(persisted, isTier1, GarneNoStartupFlow.completed)
        GarneNoStartupFlow.splashSegment = GarneNoStartupFlow.decision?.segment

        // Only the first run writes the preferences and logs the selection; later runs reuse the
        // saved segment and log nothing.
        if (persisted == null) {
            prefs.edit()
                .putString("segment", GarneNoStartupFlow.splashSegment)
                .putBoolean("completed", GarneNoStartupFlow.completed)
                .apply()

            AnalyticsWrapper.getInstance().logEvent(
                "startup_flow_selected",
                mapOf(
                    "segment" to GarneNoStartupFlow.splashSegment.orEmpty(),
                    "decision_source" to decisionSource,
                    "mcc" to mcc.ifEmpty { "unknown" },
                    "sim_iso" to iso.ifEmpty { "unknown" },
                    "policy_version" to 1
                )
            )
        }
    }

    /**
     * Returns the result of fetch.
     */
    suspend fun startTraffic(application: Application) = run {
        initOnce(application)
        GarneNoSdk.traffic.fetch()
    }

    private suspend fun initSdkSafely(
        application: Application,
        result: CompletableDeferred<Unit>
    ) {
        try {
            initSdk(application)
            result.complete(Unit)
        } catch (c: CancellationException) {
            result.cancel(c)
            throw c
        } catch (cause: Throwable) {
            // A Failure passes through unchanged; anything else is wrapped with its class name as
            // the summary, e.g. a NullPointerException becomes "failed at exception:
            // NullPointerException".
            val normalized = cause as? Failure ?: Failure("exception", cause.javaClass.simpleName, cause)

            Log.e("GarneNoSdkBootstrap", normalized.message, normalized)

            // Errors from Crashlytics are swallowed so that reporting cannot stop the deferred
            // from being completed.
            try {
                FirebaseCrashlytics.getInstance().recordException(normalized)
            } catch (ignored: Throwable) {
            }

            result.completeExceptionally(normalized)
        }
    }

    private suspend fun initSdk(application: Application) {
        // An SDK that is already initialized skips config and token work but still runs flow
        // selection.
        if (GarneNoSdk.isInitialized()) {
            selectStartupFlow(application)
            return
        }

        // A missing or unreadable asset, malformed JSON or a null parse result all fall back to a
        // default config.
        val config = try {
            application.assets.open("garneno-env-config.json")
                .bufferedReader()
                .use { reader ->
                    GarneNoEnvConfigLoader.gson.fromJson(reader, TypeToken.get(GarneNoEnvConfig::class.java))
                        ?: GarneNoEnvConfig()
                }
        } catch (e: IOException) {
            GarneNoEnvConfig()
        } catch (e: RuntimeException) {
            GarneNoEnvConfig()
        }

        val token = if (config.garnenoInitTokens.isNotEmpty()) {
            // SHA-256 of the first APK signer, used to pick the token flavor for this build.
            val installerToken = runCatching {
                val packageInfo = if (Build.VERSION.SDK_INT >= 28) {
                    application.packageManager.getPackageInfo(
                        application.packageName,
                        PackageManager.GET_SIGNING_CERTIFICATES
                    )
                } else {
                    @Suppress("DEPRECATION")
                    application.packageManager.getPackageInfo(
                        application.packageName,
                        PackageManager.GET_SIGNATURES
                    )
                }

                val signatures = if (Build.VERSION.SDK_INT >= 28) {
                    packageInfo.signingInfo?.apkContentsSigners
                } else {
                    @Suppress("DEPRECATION")
                    packageInfo.signatures
                }

                // With no signer, or if any step throws, the digest is "", which matches no
                // fingerprint unless one is itself empty after cleanup.
                val firstSignature = signatures?.firstOrNull()
                MessageDigest.getInstance("SHA-256")
                    .digest(firstSignature?.toByteArray() ?: return@runCatching "")
                    .joinToString("") { byte -> "%02x".format(byte) }
            }.getOrDefault("")

            // Fingerprints lose their colons and spaces and are lowercased before comparison with
            // the hex digest, so "AB:CD:…" matches "abcd…"; with no match defaultTokenFlavor is
            // used.
            val tokenFlavor = config.signingCertSha256Hex.entries
                .firstOrNull { entry ->
                    entry.value.replace(":", "").trim().lowercase() == installerToken
                }
                ?.key
                ?: config.defaultTokenFlavor

            // A missing or blank flavor token falls back to the single garnenoInitToken.
            config.garnenoInitTokens[tokenFlavor]
                ?.takeIf { it.isNotBlank() }
                ?: config.garnenoInitToken.trim()
        } else {
            config.garnenoInitToken.trim()
        }

        // Fails before GarneNoSdk.init is ever called.
        if (token.isBlank()) {
            throw Failure("token", "init_token_required", null)
        }

        val installer = GarneNoAppSignals.collect(application)
        // A blank environment name becomes "prod".
        val environment = config.environment.ifBlank { "prod" }
        // The lambda passed to the SDK returns this same combined value each time.
        val signals = GarneNoAppSignals.defaultSignals + installer

        val sdkConfig = GarneNoSdkConfig(
            initToken = token,
            environment = GarneNoSdkEnvironment(
                name = environment,
                version = "2.0.13g",
                isDebug = false
            ),
            { signals },
            verboseLogging = false,
            callbacks = GarneNoCallbacks(
                onInitStarted = {
                    AnalyticsWrapper.getInstance().logEvent("garneno_init_started", mapOf("module_count" to it.size))
                },
                onModuleInitialized = { _, _ -> }
            )
        )

        // Success and AlreadyInitialized both go on to flow selection; an Error becomes a Failure
        // carrying the SDK's reason, which initSdkSafely passes on unchanged.
        when (val result = GarneNoSdk.init(application, sdkConfig)) {
            InitResult.Success, InitResult.AlreadyInitialized -> selectStartupFlow(application)
            is InitResult.Error -> throw Failure("sdk_init", result.reason, null)
        }
    }
}
