package com.garneno.sdk

import android.app.Application
import android.content.Context
import com.garneno.sdk.internal.fcm.FcmTokenRegistrar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.util.Log
import org.json.JSONException
import org.json.JSONObject
import unnamed.AdsManager
import unnamed.AnalyticsTracker
import unnamed.ApiClient
import unnamed.BootstrapContext
import unnamed.CarrierInfoProvider
import unnamed.CarrierSnapshot
import unnamed.CarrierState
import unnamed.FcmSync
import unnamed.InstallReportTask
import unnamed.ReferralActivationSnapshot
import unnamed.ReferralSnapshot
import unnamed.ReferralTrafficStore
import unnamed.ReportStatus
import unnamed.GarneNoAnalytics
import unnamed.HibpClient
import unnamed.HttpClientWrapper
import unnamed.MmpAttributionManager
import unnamed.MmpConfig
import unnamed.SdkEventReporter
import unnamed.SdkTrafficStats
import unnamed.SuspendRunner
import unnamed.TrafficConfig
import unnamed.TrafficMonitor
import unnamed.UserIdentityStore
import java.io.IOException

/**
 * The SDK's entry point. [init] registers the install with the backend, which answers with the
 * app's remote config (ad ids, traffic rules); that config is kept, so a later offline start
 * still initializes. Only a rejected init token fails init.
 */
object GarneNoSdk {

    private const val PREFS_NAME = "garneno_sdk_config"
    private const val KEY_REMOTE_CONFIG = "remote_config"
    private val MODULES = listOf("identity", "carrier", "ads", "traffic", "analytics")

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private class Modules(
        val carrier: CarrierInfoProvider,
        val traffic: TrafficMonitor,
        val ads: AdsManager,
        val analytics: GarneNoAnalytics,
        val fcm: FcmTokenRegistrar,
        val hibp: HibpClient,
    )

    @Volatile
    private var modules: Modules? = null

    @Volatile
    private var bootstrapContext: BootstrapContext? = null

    fun isInitialized(): Boolean = modules != null

    /** Blocking (one backend call); call it off the main thread. */
    @Synchronized
    fun init(application: Application, config: GarneNoSdkConfig): InitResult {
        if (modules != null) return InitResult.AlreadyInitialized
        config.callbacks.onInitStarted(MODULES)

        val identity = UserIdentityStore(application)
        val userId = identity.getOrCreateUserId { null }
        config.callbacks.onModuleInitialized("identity", true)

        val api = ApiClient(config.environment.baseUrl, config.initToken)
        val prefs = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val fetched = try {
            val response = api.post(
                "init",
                mapOf(
                    "userId" to userId,
                    "packageName" to application.packageName,
                    "environment" to config.environment.name,
                    "sdkVersion" to config.environment.version,
                    "signals" to config.signals(),
                ),
            )
            when (response.statusCode) {
                in 200..299 -> JSONObject(response.body).also {
                    prefs.edit().putString(KEY_REMOTE_CONFIG, response.body).apply()
                }
                401, 403 -> return InitResult.Error("init_token_rejected")
                else -> null
            }
        } catch (e: IOException) {
            null
        } catch (e: JSONException) {
            null
        }
        val remote = fetched
            ?: prefs.getString(KEY_REMOTE_CONFIG, null)?.let { runCatching { JSONObject(it) }.getOrNull() }
            ?: JSONObject()

        val carrier = CarrierInfoProvider(application, AnalyticsTracker.instance)
        config.callbacks.onModuleInitialized("carrier", true)
        val ads = AdsManager(remote.optJSONObject("ads") ?: JSONObject())
        config.callbacks.onModuleInitialized("ads", fetched != null)
        val traffic = TrafficMonitor(application, carrier, trafficConfig(remote.optJSONObject("traffic")), config.signals)
        config.callbacks.onModuleInitialized("traffic", true)
        val analytics = GarneNoAnalytics(api, scope, identity::currentUserId)
        config.callbacks.onModuleInitialized("analytics", true)

        // The FCM token goes to the backend through the report job.
        val fcm = FcmTokenRegistrar(application, AnalyticsTracker.instance, FcmTokenReportJob(api, config, AnalyticsTracker.instance))
        // The MMP module: the provider the backend names (Kochava, with its app guid).
        val mmpJson = remote.optJSONObject("mmp")
        val mmpConfig = MmpConfig(
            provider = mmpJson?.optString("provider")?.takeIf { it.isNotBlank() },
            kochavaAppGuid = mmpJson?.optString("kochavaAppGuid")?.takeIf { it.isNotBlank() },
        ).withDefaults()
        val mmp = MmpAttributionManager(
            application, config, SdkEventReporter(AnalyticsTracker.instance), api, SdkTrafficStats(traffic),
            carrier, traffic.store, scope, mmpConfig,
        ) { mmpConfig.kochavaAppGuid.orEmpty() }
        bootstrapContext = BootstrapContext(application, api, identity, carrier, traffic.store).also { runBootstrap(config, it, fcm, SuspendRunner { mmp.start() }) }

        modules = Modules(carrier, traffic, ads, analytics, fcm, HibpClient(HttpClientWrapper(api)))
        return InitResult.Success
    }

    val carrier: CarrierInfoProvider get() = requireModules().carrier

    val traffic: TrafficMonitor get() = requireModules().traffic

    val ads: AdsManager get() = requireModules().ads

    val analytics: GarneNoAnalytics get() = requireModules().analytics

    internal val fcm: FcmTokenRegistrar get() = requireModules().fcm
    /** Breach lookups (e-mail and password range) on the same backend. */
    internal val hibp: HibpClient get() = requireModules().hibp

    private fun requireModules(): Modules =
        modules ?: throw IllegalStateException("GarneNoSdk is not initialized")

    /**
     * The startup jobs: carrier and attribution in parallel, then the first traffic snapshot and
     * the install report (recovered later when it fails), the FCM token sync and the MMP attribution.
     */
    private fun runBootstrap(config: GarneNoSdkConfig, context: BootstrapContext, fcm: FcmTokenRegistrar, mmp: SuspendRunner) {
        val store = context.store
        val carrier = scope.async { CarrierBootstrapJob(store, config, CarrierState(), context.carrier)() }
        val attribution = scope.async { AttributionBootstrapJob(config, context, store)() }
        scope.launch { BootstrapSnapshotJob(carrier, attribution, store)() }
        scope.launch { InstallReportJob(attribution, carrier, context, config)() }
        if (installPrefs(context).getBoolean(InstallReportTask.KEY_RECOVERY_PENDING, false)) {
            scope.launch { InstallReportRecoveryJob(context, config)() }
        }
        scope.launch { FcmStartupSyncJob(FcmSync { fcm.fetchToken() }, config)() }
        // The MMP attribution starts once the carrier (its country params) is known.
        scope.launch { MmpRefreshJob(carrier, mmp, config)() }
    }

    /** Reclassifies with the latest signals (and a new referral) once the first snapshot exists. */
    internal fun `runBootstrap$refreshTrafficFromSignals`(store: ReferralTrafficStore, snapshot: ReferralSnapshot? = null) {
        if (snapshot != null) store.referral = snapshot
        synchronized(store.lock) {
            if (store.initialSnapshot == null) return
            val next = store.buildSnapshot(store.signals)
            if (next != store.currentSnapshot) {
                store.recordSnapshot(next)
                store.currentSnapshot = next
                if (store.flowEnabled) store.snapshotFlow.setValue(next)
            }
        }
    }

    /** The referral activates [product] when one of its params names it; its keys are the matched ones. */
    internal fun toReferralActivationSnapshot(referral: ReferralSnapshot, product: String?): ReferralActivationSnapshot? {
        if (product.isNullOrBlank()) return null
        val matched = referral.params.filterValues { it.equals(product, ignoreCase = true) }.keys
        return if (matched.isEmpty()) null else ReferralActivationSnapshot(referral.params, matched)
    }

    /** Queues the install report's recovery: sent again while online, with backoff, until it is accepted. */
    internal fun scheduleInstallReportRecovery(context: BootstrapContext, config: GarneNoSdkConfig) {
        installPrefs(context).edit().putBoolean(InstallReportTask.KEY_RECOVERY_PENDING, true).apply()
        try {
            GarneNoInstallReportRecoveryWorker.enqueue(context.application)
        } catch (e: IllegalStateException) {
            // WorkManager is not initialized in this process; the next start schedules it again.
            if (config.verboseLogging) Log.w("GarneNoSdk", "Acme install report recovery not scheduled", e)
        }
    }

    /** One recovery attempt of the install report; a sent report ends the recovery. */
    internal suspend fun recoverInstallReport(): ReportStatus {
        val context = bootstrapContext ?: throw IllegalStateException("GarneNoSdk is not initialized")
        context.store.awaitCarrierBootstrap()
        val status = withContext(Dispatchers.IO, InstallReportTask(context, context.carrier.getCarrier()?.let(::CarrierSnapshot), "recovery", null))
        if (status != ReportStatus.RETRYABLE_FAILURE) {
            installPrefs(context).edit().putBoolean(InstallReportTask.KEY_RECOVERY_PENDING, false).apply()
        }
        return status
    }

    private fun installPrefs(context: BootstrapContext) =
        context.application.getSharedPreferences(InstallReportTask.PREFS_NAME, Context.MODE_PRIVATE)

    private fun trafficConfig(json: JSONObject?): TrafficConfig {
        fun strings(key: String): Set<String> {
            val array = json?.optJSONArray(key) ?: return emptySet()
            return (0 until array.length()).map { array.optString(it) }.filter { it.isNotBlank() }.toSet()
        }
        return TrafficConfig(strings("zfReferrerKeys"), strings("additionalZfMccCodes"))
    }
}
