/*
 * Runs install attribution through the Kochava measurement SDK, caches the result in private
 * shared preferences, and reports each stage as throttled analytics events. start() lets only its
 * first call through; it decides whether the SDK may start, starts it, and then either reuses a
 * cached retrieved record or fetches the install id and attribution in parallel, each with its own
 * timeout. The resulting record is persisted, published to snapshotHolder and the session store,
 * and handed to background sends behind a persisted sent flag. One preferences file holds the
 * cached record, the throttle state and that flag.
 */
package unnamed

import android.content.Context
import android.os.SystemClock

import com.garneno.sdk.GarneNoSdkConfig
import com.kochava.measurement.base.Measurement
import com.kochava.measurement.base.modules.internal.Module

import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements MmpAttributionService; all work after start() runs either on the IO dispatcher inside
 * start() or in coroutines launched on the injected scope.
 */
class MmpAttributionManager(
    private val context: Context,
    private val config: GarneNoSdkConfig,
    errorReporter: SdkEventReporter,
    internal val eventQueue: ApiClient,
    trafficStats: SdkTrafficStats,
    private val simInfoProvider: CarrierInfoProvider,
    private val sessionStore: ReferralTrafficStore,
    private val scope: CoroutineScope,
    private val settings: MmpConfig,
    private val appGuidProvider: () -> String
) : MmpAttributionService {
    internal val errorReporter: EventReporter = errorReporter
    private val trafficStats: TrafficStats = trafficStats
    /**
     * Process-wide SDK instance; it is cast to Measurement and Module below to register
     * identifiers and check whether the SDK already has a controller.
     */
    internal val kochava = Measurement.getInstance()
    /**
     * Written only after a successful registration, so the same app GUID is not registered again
     * on a later pass; volatile because launched coroutines and start() may run on different
     * threads.
     */
    @Volatile
    private var lastAppGuid: String? = null
    private val jsonParser = Json { ignoreUnknownKeys = true }
    /**
     * Shared store for the cached attribution record, the install id, the sent flag and the event
     * throttle's values, all under the keys in the companion object.
     */
    internal val prefs = context.getSharedPreferences("garneno_sdk_mmp", Context.MODE_PRIVATE)
    private val started = AtomicBoolean(false)
    /**
     * Backed by the persisted KEY_ATTRIBUTION_SENT flag, so the sent state survives restarts;
     * saveAttribution clears it when attribution is retrieved for the first time.
     */
    private val attributionRunner = AttributionSendGate(
        { prefs.getBoolean(KEY_ATTRIBUTION_SENT, false) },
        { prefs.edit().putBoolean(KEY_ATTRIBUTION_SENT, true).apply() }
    )
    /**
     * Keeps its state as strings in the same preferences file, so dedupe decisions persist across
     * process restarts.
     */
    internal val eventTracker = MmpEventThrottle(
        { key: String -> prefs.getString(key, null) },
        { key: String, value: String -> prefs.edit().putString(key, value).apply() }
    )
    /**
     * Seeded from the cache at construction, so observers get the last known attribution before
     * start() has run.
     */
    private val snapshotHolder = MutableStateFlow(loadCachedAttribution()?.toSnapshot())

    override suspend fun start(): MmpAttributionSnapshot? = withContext(Dispatchers.IO) {
        // compareAndSet lets exactly one call proceed, even when calls race; every later or
        // concurrent call returns null instead of a snapshot.
        if (!started.compareAndSet(false, true)) return@withContext null
        startAttribution()
    }

    private suspend fun startAttribution(): MmpAttributionSnapshot? {
        // Provider is compared case-insensitively, so " Kochava " counts as "kochava"; the GUID is
        // only trimmed.
        val providerName = settings.provider.orEmpty().trim().lowercase(Locale.ROOT)
        val appGuid = settings.settings["appGuid"].orEmpty().trim()
        val cachedAttribution = loadCachedAttribution()
        val shouldForceMmpInit = config.environment.forceMmpInit
        cachedAttribution?.isRetrieved
        if (sessionStore.currentSnapshot == null) sessionStore.snapshotFlow.flow.value
        trafficStats.refresh()
        val trafficSources = config.traffic.sources
        val isAltStoreBuild = config.environment.isAltStoreBuild
        // Skip reasons are checked in order: alt-store build, blank provider, a provider other
        // than kochava, then a blank GUID; only the first match is reported.
        val decision = if (isAltStoreBuild) {
            MmpInitSkipped("alt_store")
        } else {
            val normalizedProvider = providerName.trim().lowercase(Locale.ROOT)
            when {
                normalizedProvider.isBlank() -> MmpInitSkipped("missing_provider")
                normalizedProvider != "kochava" -> MmpInitSkipped("unsupported_provider")
                appGuid.isBlank() -> MmpInitSkipped("missing_guid")
                else -> MmpInitReady
            }
        }
        when (decision) {
            MmpInitReady -> Unit
            MmpInitCached -> {
                val record = checkNotNull(cachedAttribution)
                publishSnapshot(record)
                sendInstallSuccess(0L, record.installId, "cache")
                sendAttributionEvent(record, "cache")
                launchCachedSnapshotSends(record)
                return record.toSnapshot()
            }
            is MmpInitSkipped -> {
                // The reason is part of the dedupe key in sendMmpEvent, so each distinct skip
                // reason can be reported on its own.
                sendMmpEvent("mmp_init_skipped", "reason" to decision.reason)
                return null
            }
        }
        sendMmpEvent(
            "mmp_init_started",
            *buildList {
                add("app_guid_present" to true)
                // The force flag only adds a reason to this event; it does not change which branch
                // was taken above.
                if (shouldForceMmpInit) {
                    add("reason" to "force_mmp_init_override")
                }
            }.toTypedArray()
        )
        val initError = runCatching {
            val currentAppGuid = appGuidProvider()
            // Registers the GUID from appGuidProvider only when it is non-blank and differs from
            // the last registered one; a blank value leaves the earlier registration in place.
            if (!currentAppGuid.isBlank() && lastAppGuid != currentAppGuid) {
                (kochava as Measurement).registerDefaultStringParameter(currentAppGuid)
                (kochava as Measurement).registerIdentityLink(currentAppGuid)
                lastAppGuid = currentAppGuid
            }
            val module: Module = kochava as Measurement
            // Reads the controller under the SDK's own apiLock, so the started state is not read
            // while the SDK is changing it; startWithAppGuid runs only when no controller exists
            // yet.
            val isInitialized = synchronized(module.apiLock) { module.controller != null }
            if (!isInitialized) {
                (kochava as Measurement).startWithAppGuid(context, appGuid)
            }
            sendMmpEvent("mmp_init_success")
        }.exceptionOrNull()
        // A failure anywhere in registration or start ends the run with null; the error goes to
        // reportError only when the event passes the throttle, so a repeated reason is not
        // reported twice.
        if (initError != null) {
            if (sendMmpEvent("mmp_init_error", "reason" to errorReason(initError))) {
                errorReporter.reportError(initError, mapOf("stage" to "kochava_start"))
            }
            return null
        }
        // A cached record that was already retrieved is reused after the SDK is started, and no
        // fresh attribution is requested on this run.
        if (cachedAttribution != null && cachedAttribution.isRetrieved) {
            publishSnapshot(cachedAttribution)
            sendInstallSuccess(0L, cachedAttribution.installId, "cache")
            sendAttributionEvent(cachedAttribution, "cache")
            launchCachedSnapshotSends(cachedAttribution)
            return cachedAttribution.toSnapshot()
        }
        // Install id and attribution are awaited in parallel, each with its own timeout.
        val retrieval = runCatching {
            // coroutineScope cancels the sibling if one request throws, and the exception surfaces
            // through runCatching; a timeout does not throw but yields a null value.
            coroutineScope {
                val installIdRetrieval = async {
                    timedRetrieval(INSTALL_ID_TIMEOUT_MILLIS) { fetchInstallId() }
                }
                val attributionRetrieval = async {
                    timedRetrieval(ATTRIBUTION_TIMEOUT_MILLIS) { fetchInstallAttribution() }
                }
                installIdRetrieval.await() to attributionRetrieval.await()
            }
        }
        val retrievalError = retrieval.exceptionOrNull()
        // Cancellation of the calling coroutine is rethrown rather than treated as a retrieval
        // failure, so start() stops instead of emitting mmp_attr_fail.
        if (retrievalError is CancellationException) throw retrievalError
        if (retrievalError == null) {
            val (installIdRetrieval, attributionRetrieval) = retrieval.getOrThrow()
            val installId = installIdRetrieval.value ?: ""
            val attribution = attributionRetrieval.value
            // With no attribution, a blank install id is not stored; a non-blank one is saved on
            // its own, without a media source, so loadCachedAttribution still finds no cached
            // record.
            if (attribution == null) {
                sendMmpEvent(
                    "mmp_attr_fail",
                    "reason" to "timeout",
                    "timeout_ms" to ATTRIBUTION_TIMEOUT_MILLIS,
                    "attribution_time_bucket" to timeBucket(attributionRetrieval.elapsedMs)
                )
                val retryInstallId = installId.takeUnless { it.isBlank() }
                if (retryInstallId != null) {
                    putStringPreference(prefs, KEY_MMP_INSTALL_ID, retryInstallId)
                }
                return null
            }
            // If the call throws or yields null, an empty object is used, which leaves
            // attributionJson null and networkKey null.
            val rawJson = runCatching { attribution.k() }.getOrNull() ?: JSONObject()
            // Lookup order: a top-level "attribution" object, then "data.attribution", then the
            // whole response if it has a "network" key, else null. For
            // {"data":{"attribution":{...}}} the inner object is used.
            val attributionJson = rawJson.optJSONObject("attribution")
                ?: rawJson.optJSONObject("data")?.optJSONObject("attribution")
                ?: if (rawJson.has("network")) rawJson else null
            val networkKey = attributionJson?.let { json ->
                if (json.isNull("network_key")) {
                    null
                } else {
                    val value = json.opt("network_key")
                    // An explicit JSON null, a nested object or array, a blank string or the text
                    // "null" in any case all give no network key; any other value is trimmed and
                    // cut to 160 characters.
                    val text = if (value == null || value == JSONObject.NULL || value is JSONObject || value is JSONArray) {
                        null
                    } else {
                        value.toString().trim().takeUnless { it.isBlank() || it.equals("null", ignoreCase = true) }
                    }
                    text?.take(MAX_STRING_LENGTH)
                }
            }
            // Without a usable network key, the media source falls back to "unknown" when m() is
            // true and "organic" otherwise; the same m() value is stored as is_attributed.
            val mediaSource = networkKey ?: if (attribution.m()) "unknown" else "organic"
            val attributionParams = buildMap<String, JsonElement> {
                put("is_attributed", JsonPrimitive(attribution.m()))
                put("is_retrieved", JsonPrimitive(attribution.n()))
                put("is_first_install", JsonPrimitive(attribution.l()))
                put("app_version", JsonPrimitive(config.environment.appVersionName))
                put("package_name", JsonPrimitive(context.packageName))
                getCountryParams().forEach { (key, value) ->
                    put(key, JsonPrimitive(value))
                }
                // The whole response is kept under kochava_raw through toJsonElement, so an
                // oversized response becomes a truncation marker instead of failing.
                put("kochava_raw", toJsonElement(rawJson))
                if (attributionJson != null) {
                    put("kochava_attribution", toJsonElement(attributionJson))
                    // Only the listed keys are copied to the top level. Booleans, numbers and
                    // strings are kept as they are; any other value is wrapped and parsed as JSON,
                    // and if that fails its toString() is stored as a string.
                    attributionParamKeys.forEach { key ->
                        val value = attributionJson.opt(key)
                        val element: JsonElement? = when {
                            value == null || value == JSONObject.NULL -> null
                            value is Boolean -> JsonPrimitive(value)
                            value is Number -> JsonPrimitive(value)
                            value is String -> JsonPrimitive(value)
                            else -> runCatching {
                                jsonParser.parseToJsonElement(JSONObject.wrap(value)?.toString() ?: "")
                            }.getOrElse { JsonPrimitive(value.toString()) }
                        }
                        if (element != null) put(key, element)
                    }
                }
            }
            val snapshot = GarneNoMmpAttributionRecord(
                provider = "kochava",
                installId = installId,
                mediaSource = mediaSource,
                params = attributionParams,
                isAttributed = attribution.m(),
            )
            // The order matters: saveAttribution must read the old cache before it is overwritten,
            // and it is called before the sends so they see the updated sent flag.
            saveAttribution(snapshot)
            publishSnapshot(snapshot)
            sendInstallSuccess(installIdRetrieval.elapsedMs, installId, "sdk")
            // isRetrieved reads the is_retrieved value that n() produced above; a record that is
            // not retrieved is still saved and published, but the attribution send is not
            // launched.
            if (snapshot.isRetrieved) {
                sendAttributionEvent(
                    snapshot,
                    "sdk",
                    "attribution_time_bucket" to timeBucket(attributionRetrieval.elapsedMs)
                )
                launchAttributionSnapshotSend(snapshot)
            } else {
                sendMmpEvent("mmp_attr_fail", "reason" to "not_retrieved")
            }
            return snapshot.toSnapshot()
        } else {
            // Other exceptions, including one thrown by either parallel request, end here with
            // null and are reported only when the throttle lets the event through.
            if (sendMmpEvent("mmp_attr_fail", "reason" to errorReason(retrievalError))) {
                errorReporter.reportError(retrievalError, mapOf("stage" to "kochava_attribution"))
            }
            return null
        }
    }

    private suspend fun fetchInstallId(): String? {
        // Result is cast to a nullable String; the callers treat both null and blank as having no
        // install id.
        return InstallIdFetcher(this).retrieveInstallId() as String?
    }

    private suspend fun fetchInstallAttribution(): mb4 = RetrieveInstallAttributionSuspend(this) as mb4

    // Runs the block on the SDK scope and reports a failure once per event.
    private fun launchReported(
        failureEvent: String,
        stage: String,
        block: suspend () -> Unit
    ) {
        scope.launch(block = launchSnapshotSendCoroutine(block, this, failureEvent, stage))
    }

    private fun launchAttributionSnapshotSend(snapshot: GarneNoMmpAttributionRecord) {
        // No attribution send is launched without an install id, because runAttributionSend would
        // also drop it.
        if (snapshot.installId.isBlank()) return
        launchReported(RETRY_ATTR_FAIL_EVENT, "mmp_attribution_snapshot") {
            runAttributionSend(snapshot, true)
        }
    }

    private fun publishSnapshot(
        snapshot: GarneNoMmpAttributionRecord
    ) {
        // The flow value is set first; the session store's media source is then changed and
        // notified under that store's lock so its readers see a consistent update.
        snapshotHolder.value = snapshot.toSnapshot()
        synchronized(sessionStore.lock) {
            sessionStore.mediaSource = snapshot.mediaSource
            sessionStore.notifyChanged(null)
        }
    }

    private fun launchCachedSnapshotSends(snapshot: GarneNoMmpAttributionRecord) {
        val cachedInstallId = snapshot.installId
        // A cached id starts both sends at once; without one, a launched coroutine first tries to
        // fetch the id and starts the sends only if it gets one.
        if (!cachedInstallId.isBlank()) {
            launchInstallIdSnapshotSend(TimedRetrieval(cachedInstallId, 0L))
            launchAttributionSnapshotSend(snapshot)
            return
        }
        launchReported(RETRY_INSTALL_FAIL_EVENT, "mmp_cached_install_id_retry") {
            val retried = retryInstallIdSend(snapshot)
            if (retried.installId.isBlank()) return@launchReported
            val retriedInstallId = TimedRetrieval<String?>(retried.installId, 0L)
            launchInstallIdSnapshotSend(retriedInstallId)
            launchAttributionSnapshotSend(retried)
        }
    }

    private suspend fun retryInstallIdSend(
        snapshot: GarneNoMmpAttributionRecord
    ): GarneNoMmpAttributionRecord {
        // Returns the record unchanged when it already has an id, so calling this more than once
        // does no extra work.
        if (!snapshot.installId.isBlank()) return snapshot
        val retrieval = timedRetrieval(INSTALL_ID_TIMEOUT_MILLIS) { fetchInstallId() }
        val installId = retrieval.value ?: ""
        if (installId.isBlank()) {
            sendMmpEvent(
                RETRY_INSTALL_FAIL_EVENT,
                "reason" to "missing_install_id"
            )
            return snapshot
        }
        // The fetched id is persisted with the rest of the record, so the next cached load has it;
        // the success event is tagged with source "retry".
        val updatedSnapshot = snapshot.copy(installId = installId)
        saveAttribution(updatedSnapshot)
        sendInstallSuccess(retrieval.elapsedMs, installId, "retry")
        return updatedSnapshot
    }

    private fun launchInstallIdSnapshotSend(
        value: TimedRetrieval<String?>
    ) {
        // The id is written to preferences before the coroutine launches, so it is stored even if
        // the later send fails.
        val installId = value.value.orEmpty()
        if (installId.isBlank()) return
        prefs.edit().putString(KEY_MMP_INSTALL_ID, installId).apply()
        launchReported(RETRY_INSTALL_FAIL_EVENT, "mmp_install_id_snapshot") {
            val latestInstallId = value.value.orEmpty()
            if (latestInstallId.isBlank()) return@launchReported
            prefs.edit().putString(KEY_MMP_INSTALL_ID, latestInstallId).apply()
            val params = mapOf(
                "attribution_status" to JsonPrimitive(DEFAULT_ATTRIBUTION_STATUS),
                "install_id_present" to JsonPrimitive(true),
                "install_id_time_bucket" to JsonPrimitive(timeBucket(value.elapsedMs)),
                "app_version" to JsonPrimitive(config.environment.appVersionName),
                "package_name" to JsonPrimitive(context.packageName)
            ) + getCountryParams().mapValues { (_, value) -> JsonPrimitive(value) }
            // A pending placeholder record with media source "unknown" and isAttributed false; its
            // params have no is_retrieved, so isRetrieved is false, and it goes to the gate with
            // isMainAttribution false.
            val snapshot = GarneNoMmpAttributionRecord(
                provider = "kochava",
                installId = latestInstallId,
                mediaSource = DEFAULT_ATTRIBUTION_SOURCE,
                params = params,
                isAttributed = false
            )
            runAttributionSend(snapshot, false)
        }
    }

    private fun sendAttributionEvent(
        record: GarneNoMmpAttributionRecord,
        source: String,
        vararg extras: Pair<String, Any?>
    ) {
        // Records that are not retrieved are never reported; a success resets the mmp_attr_fail
        // throttle, so a later failure is reported again.
        if (!record.isRetrieved) return
        eventTracker.reset("mmp_attr_fail")
        val reportedParams = record.params
            .filterKeys { it in reportedKeys }
            .mapValues { (_, value) ->
                val text = if (value is JsonPrimitive) value.contentOrNull ?: value.toString() else value.toString()
                text.take(512)
            }
        // The dedupe key is the reported params as truncated text plus media source and
        // attribution flag, so an unchanged attribution passes the throttle under the same key as
        // before.
        val dedupeParams = reportedParams + mapOf(
            "media_source" to record.mediaSource,
            "is_attributed" to record.isAttributed.toString()
        )
        if (eventTracker.shouldSend("mmp_attr_success", dedupeParams)) {
            val sourceParams = arrayOf<Pair<String, Any?>>("source" to source, *extras)
            // Here values use JsonElement.toString(), so string values keep their JSON quotes;
            // buildEventParams later cuts each one to 80 characters anyway.
            val rawParams = record.params
                .filterKeys { it in reportedKeys }
                .map { (key, value) ->
                    key to value.toString().take(MAX_PROVIDER_LOG_LENGTH).ifBlank { "unknown" }
                }
            errorReporter.track(
                "mmp_attr_success",
                buildEventParams(
                    "install_id_present" to !record.installId.isBlank(),
                    "media_source" to record.mediaSource,
                    "is_attributed" to record.isAttributed,
                    *rawParams.toTypedArray(),
                    *sourceParams
                )
            )
        }
    }

    private fun sendInstallSuccess(elapsedMs: Long, installId: String, source: String) {
        if (installId.isBlank()) return
        // Deduped by install id alone, so one id produces at most one install event no matter how
        // many paths call this.
        if (eventTracker.shouldSend(
                "mmp_install_success",
                mapOf("install_id" to installId)
            )
        ) {
            val params = buildEventParams(
                "source" to source,
                "install_id_present" to true,
                "install_id_time_bucket" to timeBucket(elapsedMs)
            )
            errorReporter.track("mmp_install_success", params)
        }
    }

    private fun getCountryParams(): Map<String, String> {
        // With no carrier info, no mcc or country2iso params are added to any event or record.
        val cnn = simInfoProvider.getCarrier() ?: return emptyMap()
        return mapOf(
            "mcc" to cnn.mcc,
            "country2iso" to cnn.country2iso
        )
    }

    private fun loadCachedAttribution(): GarneNoMmpAttributionRecord? {
        // A missing or blank media source means no cached record, even when an install id or
        // params are stored.
        val mediaSource = prefs.getString(KEY_ATTRIBUTION_MEDIA_SOURCE, null)?.takeUnless {
            it.isBlank()
        } ?: return null
        return GarneNoMmpAttributionRecord(
            provider = "kochava",
            installId = prefs.getString(KEY_MMP_INSTALL_ID, null).orEmpty(),
            mediaSource = mediaSource,
            params = prefs.getString(KEY_ATTRIBUTION_PARAMS, null)?.let { raw ->
                runCatching {
                    jsonParser.parseToJsonElement(raw).jsonObject.toMap()
                }.getOrDefault(emptyMap())
            }.orEmpty(),
            isAttributed = if (prefs.contains(KEY_ATTRIBUTION_IS_ATTRIBUTED)) {
                prefs.getBoolean(KEY_ATTRIBUTION_IS_ATTRIBUTED, false)
            } else {
                isAttributedMediaSource(mediaSource)
            }
        )
    }

    private fun saveAttribution(
        snapshot: GarneNoMmpAttributionRecord
    ) {
        val cachedAttribution = loadCachedAttribution()
        val cachedRecord = cachedAttribution?.takeIf { it.isRetrieved }
        val hasRetrievedAttribution = cachedRecord != null
        // The sent flag is reset only when attribution becomes retrieved for the first time.
        val shouldClearSent = !hasRetrievedAttribution && snapshot.isRetrieved
        // All four record keys are rewritten together; stale params from an earlier record never
        // survive next to a new media source.
        val editor = prefs.edit()
            .putString(KEY_MMP_INSTALL_ID, snapshot.installId)
            .putString(KEY_ATTRIBUTION_MEDIA_SOURCE, snapshot.mediaSource)
            .putBoolean(KEY_ATTRIBUTION_IS_ATTRIBUTED, snapshot.isAttributed)
            .putString(
                KEY_ATTRIBUTION_PARAMS,
                JsonObject(snapshot.params).toString()
            )
        if (shouldClearSent) {
            editor.putBoolean(KEY_ATTRIBUTION_SENT, false)
        }
        editor.apply()
    }

    private suspend fun runAttributionSend(
        snapshot: GarneNoMmpAttributionRecord,
        isMainAttribution: Boolean
    ) {
        // A blank install id sends nothing. The gate receives both the main-record flag and the
        // retrieval state, and decides whether sendInstallSnapshot runs.
        if (snapshot.installId.isBlank()) return
        attributionRunner.send(isMainAttribution, snapshot.isRetrieved) {
            sendInstallSnapshot(snapshot, isMainAttribution)
        }
    }

    internal suspend fun <T> timedRetrieval(
        timeoutMillis: Long,
        block: suspend () -> T
    ): TimedRetrieval<T?> {
        val startedAt = SystemClock.elapsedRealtime()
        // The result is null both on timeout and when the block itself returns null; exceptions
        // from the block propagate. Elapsed time uses elapsedRealtime, which counts deep sleep and
        // ignores wall-clock changes.
        val value = withTimeoutOrNull(timeoutMillis) { block() }
        return TimedRetrieval(value, SystemClock.elapsedRealtime() - startedAt)
    }

    private fun toJsonElement(json: JSONObject): JsonElement {
        val raw = json.toString()
        // JSON up to 16,000 characters is parsed as is. A 20,000-character response becomes
        // {truncated:true, original_length:20000, prefix:<first 16,000 characters>}.
        if (raw.length <= MAX_RAW_JSON_LENGTH) {
            return runCatching { jsonParser.parseToJsonElement(raw) }
                .getOrElse { JsonPrimitive(raw) }
        }
        return JsonObject(
            mapOf(
                "truncated" to JsonPrimitive(true),
                "original_length" to JsonPrimitive(raw.length),
                "prefix" to JsonPrimitive(raw.take(MAX_RAW_JSON_LENGTH))
            )
        )
    }

    internal fun readJsonString(
        event: ApiResponse,
        key: String
    ): String? {
        // Returns a top-level string value from a response body; a body that is not a JSON object,
        // a non-primitive value, JSON null or a blank string all give null.
        return runCatching {
            jsonParser.parseToJsonElement(event.body).jsonObject[key]
                ?.let { element -> element.jsonPrimitive.contentOrNull }
                ?.takeUnless { it.isBlank() }
        }.getOrNull()
    }

    private fun GarneNoMmpAttributionRecord.toSnapshot(): MmpAttributionSnapshot {
        // Only allowed keys reach the public snapshot: ko_click_id is stored in params but is
        // dropped here. Primitives become their bare content, other values their JSON text, each
        // cut to 512 characters.
        return MmpAttributionSnapshot(
            provider,
            mediaSource,
            isAttributed,
            params
                .filterKeys { it in allowedKeys }
                .mapValues { (_, value) ->
                    val text = if (value is JsonPrimitive) value.contentOrNull ?: value.toString() else value.toString()
                    text.take(512)
                }
        )
    }

    internal fun sendMmpEvent(
        event: String,
        vararg params: Pair<String, Any?>
    ): Boolean {
        val filteredParams = params.toMap()
        if (event == "mmp_init_success") {
            eventTracker.reset("mmp_init_error")
        }
        // Only reason and http_code form the dedupe key, and start/success events use an empty
        // key, so those two pass the throttle at most as often as it allows for a single key.
        val safeParams = if (event != "mmp_init_started" && event != "mmp_init_success") {
            filteredParams.filterKeys { key ->
                key == "reason" || key == "http_code"
            }
        } else {
            emptyMap()
        }
        val shouldSend = eventTracker.shouldSend(event, safeParams)
        if (shouldSend) {
            // The full params go to the tracker even though only the filtered ones were used for
            // deduping; the return value tells callers whether to report the matching error.
            errorReporter.track(event, buildEventParams(*params))
        }
        return shouldSend
    }

    data class GarneNoMmpAttributionRecord(
        val provider: String,
        val installId: String,
        val mediaSource: String,
        val params: Map<String, JsonElement>,
        val isAttributed: Boolean,
    ) {

        /**
         * True only when is_retrieved is a primitive whose content reads as a boolean true; a
         * missing key or any other value gives false.
         */
        val isRetrieved: Boolean
            get() = (params["is_retrieved"] as? JsonPrimitive)?.booleanOrNull == true
    }

    /**
     * A null value means the call timed out or returned nothing; elapsedMs feeds the time-bucket
     * event params.
     */
    data class TimedRetrieval<T>(
        val value: T,
        val elapsedMs: Long
    )

    internal companion object {
        /**
         * 300,000 ms for attribution and 120,000 ms for the install id; the attribution value is
         * also sent as timeout_ms on failure.
         */
        private const val ATTRIBUTION_TIMEOUT_MILLIS = 5L * 60_000L
        private const val INSTALL_ID_TIMEOUT_MILLIS = 2L * 60_000L
        private const val MAX_STRING_LENGTH = 160
        private const val MAX_PROVIDER_LOG_LENGTH = 4_000
        private const val MAX_RAW_JSON_LENGTH = 16_000
        private const val DEFAULT_ATTRIBUTION_SOURCE = "unknown"
        private const val DEFAULT_ATTRIBUTION_STATUS = "pending"
        private const val KEY_MMP_INSTALL_ID = "mmp_install_id"
        private const val KEY_ATTRIBUTION_PARAMS = "mmp_attribution_params"
        private const val KEY_ATTRIBUTION_MEDIA_SOURCE = "mmp_attribution_media_source"
        private const val KEY_ATTRIBUTION_IS_ATTRIBUTED = "mmp_attribution_is_attributed"
        private const val KEY_ATTRIBUTION_SENT = "mmp_attribution_sent"
        private const val RETRY_ATTR_FAIL_EVENT = "mmp_attr_sent_fail"
        private const val RETRY_INSTALL_FAIL_EVENT = "mmp_install_sent_fail"

        internal fun errorReason(throwable: Throwable): String {
            // Uses the message, or the class's simple name when there is none, capped at 80
            // characters; a blank result becomes "unknown".
            val reason = (throwable.message ?: throwable.javaClass.simpleName).take(80)
            return if (reason.isBlank()) "unknown" else reason
        }

        private fun buildEventParams(vararg params: Pair<String, Any?>): Map<String, Any> {
            val map = linkedMapOf<String, Any>()
            // provider is set first, so a caller param named provider replaces it. Null, blank
            // strings and blank toString() results become "unknown"; numbers and booleans are kept
            // unchanged.
            map["provider"] = "kochava"
            params.forEach { (key, value) ->
                map[key] = when (value) {
                    null -> "unknown"
                    is String -> value.take(80).takeUnless { that -> that.isBlank() } ?: "unknown"
                    is Number -> value
                    is Boolean -> value
                    else -> value.toString().take(80).takeUnless { that -> that.isBlank() } ?: "unknown"
                }
            }
            return map
        }

        private fun timeBucket(millis: Long): String {
            val safeMillis = if (millis < 0L) 0L else millis
            // Rounds up to whole seconds, then to ten-second buckets: 10,000 ms is "0..10", 10,001
            // ms is 11 s and gives "11..20", 20,001 ms is 21 s and gives "21..30". A negative
            // duration counts as zero.
            val adjustedSeconds = ((safeMillis + 999L) / 1000L).toInt()
            if (adjustedSeconds <= 10) return "0..10"
            val bucketed = ((adjustedSeconds - 1) / 10) * 10
            return "${bucketed + 1}..${bucketed + 10}"
        }
        private val attributionParamKeys = setOf(
            "network",
            "network_id",
            "network_key",
            "attribution_action",
            "attribution_module",
            "attribution_prompt",
            "campaign",
            "campaign_id",
            "campaign_name",
            "adgroup",
            "adgroup_id",
            "adgroup_name",
            "creative",
            "creative_id",
            "creative_name",
            "site",
            "site_id",
            "site_name",
            "tracker",
            "tracker_id",
            "tracker_name",
            "legacy_tracker_id",
            "ko_click_id"
        )

        /**
         * Matches attributionParamKeys plus is_retrieved, minus ko_click_id.
         */
        private val reportedKeys = setOf(
            "is_retrieved",
            "network",
            "network_id",
            "network_key",
            "campaign",
            "campaign_id",
            "campaign_name",
            "adgroup",
            "adgroup_id",
            "adgroup_name",
            "creative",
            "creative_id",
            "creative_name",
            "site",
            "site_id",
            "site_name",
            "tracker",
            "tracker_id",
            "tracker_name",
            "legacy_tracker_id",
            "attribution_action",
            "attribution_module",
            "attribution_prompt",
        )
        /**
         * Adds the three status flags to the reported keys; is_retrieved is already present, and
         * the set ignores the duplicate.
         */
        private val allowedKeys = reportedKeys + setOf("is_attributed", "is_retrieved", "is_first_install")
    }
}
