package com.garneno.sdk

import android.app.Application
import android.content.Context
import com.garneno.sdk.internal.fcm.FcmTokenRegistrar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.json.JSONException
import org.json.JSONObject
import unnamed.AdsManager
import unnamed.AnalyticsTracker
import unnamed.ApiClient
import unnamed.CarrierInfoProvider
import unnamed.GarneNoAnalytics
import unnamed.HibpClient
import unnamed.HttpClientWrapper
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

    private fun trafficConfig(json: JSONObject?): TrafficConfig {
        fun strings(key: String): Set<String> {
            val array = json?.optJSONArray(key) ?: return emptySet()
            return (0 until array.length()).map { array.optString(it) }.filter { it.isNotBlank() }.toSet()
        }
        return TrafficConfig(strings("zfReferrerKeys"), strings("additionalZfMccCodes"))
    }
}
