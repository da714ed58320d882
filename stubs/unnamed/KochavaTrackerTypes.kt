// Stands in for Kochava tracker internals (R8-renamed in the SDK) that the first-commit jobs, stores and
// handlers call and no first-commit file defines: the job ids and results, the payload queue and its
// helpers, the profile's stores, the init response, the data-point groups, the JSON views, the request
// handler base and the host statuses. Only the members the files call; plain bodies.
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import java.io.IOException
import android.util.Pair as AndroidPair

/** The job-group names the jobs' static blocks read. */
class JobIds {
    companion object {
        @JvmField val ALL: List<String> = emptyList()
        @JvmField val names: List<String> = ALL
        const val DEFAULT_PARAMETER = "DEFAULT_PARAMETER"
        const val EVENT_GROUP = "EVENT_GROUP"
        const val DEPENDENCY = "DEPENDENCY"
    }
}

/** The same job-group names, under the name other jobs read them by. */
object JobRegistry {
    @JvmField val names: List<String> = JobIds.ALL
    @JvmField val jobIds: List<String> = JobIds.ALL
}

/** A job's state that createState gives. */
class JobState {
    companion object {
        @JvmStatic fun isBlank(value: String?): Boolean = value == null || value.trim().isEmpty()
    }
}

/** What constraints gives. */
class JobConstraints

/** What prepare gives. */
class PrepareResult

/** What doAction gives. */
class ActionResult

/** The results a job's step gives. */
object JobResults {
    @JvmStatic fun complete(value: Any?): JobResult = JobResult(value)
    @JvmStatic fun complete(): JobResult = JobResult(null)
    @JvmStatic fun cancelled(): JobResult = JobResult(null)
    @JvmStatic fun retryAfter(delayMillis: Long): JobResult = JobResult(null)
}

/** A payload queue: its listeners and length. */
open class PayloadQueue {
    private val listeners = ArrayList<QueueEventListener>()

    fun addListener(listener: QueueEventListener) {
        synchronized(listeners) { listeners.add(listener) }
    }

    fun register(listener: QueueEventListener) = addListener(listener)

    open fun size(): Int = 0

    fun length(): Int = size()

    open fun clear() {}
}

/** A payload queue's listener; each job names its callback its own way. */
interface QueueEventListener {
    fun onQueueChanged(event: Int) {}
    fun onEvent(event: Int) {}
    fun onQueueEvent(event: Int) {}
}

/** Sends the head payload of a queue: whether it advanced, and the job result. */
object QueueJobHelper {
    @JvmStatic fun process(logger: Logger2, index: Int, context: JobContext, queue: PayloadQueue): AndroidPair<Boolean, JobResult> =
        AndroidPair(false, JobResults.complete())

    @JvmStatic fun processQueue(logger: Logger2, index: Int, context: JobContext, queue: PayloadQueue): AndroidPair<Boolean, ActionResult> =
        AndroidPair(false, ActionResult())
}

/** The same send, under the name the events job calls it by. */
object QueueJobs {
    @JvmStatic fun process(logger: Logger2, index: Int, context: JobContext, queue: PayloadQueue): AndroidPair<Boolean, JobResult> =
        QueueJobHelper.process(logger, index, context, queue)
}

/** The same send, under the name the sessions job calls it by. */
object PayloadSender {
    @JvmStatic fun send(logger: Logger2, index: Int, context: JobContext, queue: PayloadQueue): AndroidPair<Boolean, JobResult> =
        QueueJobHelper.process(logger, index, context, queue)
}

/** The same send, under the name the updates job calls it by. */
object PayloadQueueHelper {
    @JvmStatic fun processUpdate(logger: Logger2, index: Int, context: JobContext, queue: PayloadQueue): AndroidPair<Boolean, JobResult> =
        QueueJobHelper.process(logger, index, context, queue)
}

/** The log registry a job's static block reads. */
class Logging {
    @JvmField val target = LogTarget()

    companion object {
        @JvmField val registry = Logging()
    }
}

class LogTarget

/** The SDK settings a job's static block reads. */
class SdkConfig {
    @JvmField val logLevel = LogLevel()

    companion object {
        @JvmField val current = SdkConfig()
    }
}

class LogLevel

/** The environment a job's static block reads. */
class Environment {
    @JvmField val config = EnvironmentConfig()

    companion object {
        @JvmField val instance = Environment()
    }
}

class EnvironmentConfig

/** What ThrowableFormatter's shared instance holds, as the static blocks read it. */
class LogSettings
class LogPrinter
open class LogFormatter
class FormatStyle

/** The kinds of payload the tracker sends. */
enum class PayloadType { Config }

/** The started instance: its start time, settings and payload queue. */
class InstanceState {
    @JvmField var startTimeMillis: Long = 0L
    @JvmField var settings: Any? = null
    private val payloadQueue = PayloadQueue()

    fun getPayloadQueue(): PayloadQueue = payloadQueue
}

/** The session: uptime, state count and whether a state is active. */
class SessionState {
    fun getUptimeMillis(): Long = 0L
    fun getStateCount(): Int = 0
    fun isStateActive(): Boolean = false
}

/** The network client: sends a payload and gives the response. */
class NetworkClient {
    fun send(startTimeMillis: Long, payload: Payload, settings: Any?, attempt: Int): JobResponse = NetworkResult()
}

/** A sent payload's response. */
open class JobResponse {
    fun getData(): JsonValue = JsonValue()
    fun getSentTimeMillis(): Long = 0L
}

/** The network's response with its outcome. */
class NetworkResult : JobResponse() {
    @JvmField var success: Boolean = false
    @JvmField var retryDelayMillis: Long = -1L
}

/** A JSON value. */
class JsonValue {
    fun asJson(): JsonObjectView = JsonObjectView()
}

/** The store of data points and their log. */
interface DataPointStore {
    fun recordDataPoint(id: Int)
    fun getLock(): Any = this
}

class PrivacySettings
class InstanceHooks
class InstallResult

/** A JSON map. */
class JsonMap {
    companion object {
        @JvmStatic fun empty(): JsonMap = JsonMap()
    }
}

/** The consent statuses as text. */
object ConsentStatuses {
    @JvmStatic fun describe(status: Int): String = status.toString()
}

/** The init response the config job stores. */
class InitResponse {
    class IntelligentConsent {
        @JvmField var enabled: Boolean = false
        @JvmField var applies: Boolean = false
    }

    class Privacy {
        @JvmField var intelligentConsent = IntelligentConsent()
    }

    class Install {
        @JvmField var resendId: String? = null
    }

    class Overrides {
        @JvmField var appGuid: String? = null
        @JvmField var installId: String? = null
    }

    class General {
        @JvmField var refreshInterval: Double = 0.0
    }

    class Networking {
        @JvmField var retryWaits = JsonArrayView()
    }

    @JvmField var privacy = Privacy()
    @JvmField var install = Install()
    @JvmField var overrides = Overrides()
    @JvmField var general = General()
    @JvmField var networking = Networking()

    fun toJson(): JsonObjectView = JsonObjectView()

    companion object {
        @JvmStatic fun fromJson(json: JsonObjectView): InitResponse = InitResponse()
    }
}

/** The app's preferences a store keeps its values in. */
class AppPrefs(@JvmField val sharedPrefs: SharedPreferences?) {
    fun putJson(key: String, value: Any?) {}
    fun putLong(value: Long, key: String) {}
    fun save(key: String, value: Any?) {}
}

/** A store over the app's preferences. */
open class BaseStore(@JvmField val prefs: AppPrefs) {
    open fun load() {}
}

/** The same store base, under the name the config job reads it by. */
open class StoreBase(prefs: AppPrefs) : BaseStore(prefs)

/** The init store: the stored init response and when it was sent and received. */
class InitStore(prefs: AppPrefs) : StoreBase(prefs) {
    @JvmField var response = InitResponse()
    private var receivedTimeMillis = 0L

    fun getResponse(): InitResponse = response
    fun getReceivedTimeMillis(): Long = receivedTimeMillis
    fun setReceivedTimeMillis(value: Long) {
        receivedTimeMillis = value
    }
    fun setReady(ready: Boolean) {}
}

/** The install store: the sent install, its result and custom identifiers. */
class InstallStore(prefs: AppPrefs) : StoreBase(prefs) {
    @JvmField var customDeviceIdentifiers = JsonMap.empty()

    fun setSentTimeMillis(value: Long) {}
    fun setResult(result: InstallResult) {}
    fun setLastPayload(payload: JsonMap) {}
    fun isSent(): Boolean = false
}

/** The identity part of the profile. */
class ProfileIdentity {
    fun getFirstStartTimeMillis(): Long = 0L
    fun setAppGuid(appGuid: String?) {}
    fun setInstallId(installId: String?) {}
    fun reset() {}
}

/** The consent part of the profile. */
class ConsentStore {
    fun getStatus(): Int = 0
}

/** The tracker's profile: its stores and pending queues. */
class Profile {
    @JvmField val identityStore = ProfileIdentity()
    @JvmField val initStore = InitStore(AppPrefs(null))
    @JvmField val installStore = InstallStore(AppPrefs(null))
    @JvmField val pendingInstalls = PayloadQueue()
    @JvmField val pendingUpdates = PayloadQueue()
    @JvmField val pendingEvents = PayloadQueue()
    private val consentStore = ConsentStore()
    private val clicks = PayloadQueue()
    private val settings = SettingsStore()

    fun identity(): ProfileIdentity = identityStore
    fun init(): InitStore = initStore
    fun consent(): ConsentStore = consentStore
    fun installStatus(): InstallStore = installStore
    fun payloadQueue(): PayloadQueue = pendingEvents
    fun clickQueue(): PayloadQueue = clicks
    fun getSettings(): SettingsStore = settings
    fun prepareReset() {}
    fun resendInstall() {}
    fun reload(instance: InstanceState?, dataPoints: DataPointStore?, privacy: PrivacySettings?, network: NetworkClient?, hooks: InstanceHooks?) {}

    companion object {
        @JvmField val LOCK = Any()
        @JvmField val LOGGER = Logger2("Base", "Profile")
    }
}

/** The tracker's configuration. */
class TrackerConfig

/** The kinds of tracked action. */
enum class ActionType { Config, IdentityLink }

/** An action whose payload the data points fill. */
class TrackedAction(@JvmField val type: ActionType)

/** The data-point keys by id. */
object DataPointKeys {
    @JvmStatic fun keyFor(id: Int): String = id.toString()
}

/** A group of data points that collects into a payload. */
open class DataPointGroup {
    fun collect(context: Context, action: TrackedAction, strip: Boolean, enabled: Boolean, allowlist: List<*>, denyList: List<*>, blockedKeys: List<*>, linkedKeys: List<*>, data: JsonPreferences, envelope: JsonPreferences) {}
}

class SessionDataPoints : DataPointGroup() {
    @JvmField var cachedValue1: Any? = null
    @JvmField var cachedValue2: Any? = null
    @JvmField var cachedValue3: Any? = null
    @JvmField var cachedValue4: Any? = null
    @JvmField var cachedValue5: Any? = null
    @JvmField var cachedValue6: Any? = null
    @JvmField var cachedValue7: Long? = null
    @JvmField var cachedValue8: Any? = null
    @JvmField var cachedValue9: Any? = null
    @JvmField var cachedValue10: Any? = null
    @JvmField var cachedValue11: Any? = null
    @JvmField var cachedValue12: Any? = null
    @JvmField var cachedValue13: Any? = null
    @JvmField var cachedValue14: Any? = null
    @JvmField var cachedValue15: Any? = null
}

class DeviceDataPoints : DataPointGroup() {
    @JvmField var cachedValue1: Any? = null
    @JvmField var cachedValue2: Any? = null
    @JvmField var cachedValue3: Any? = null
    @JvmField var cachedValue4: Any? = null
    @JvmField var cachedValue5: Any? = null
    @JvmField var cachedValue6: Any? = null
    @JvmField var cachedValue7: Any? = null
    @JvmField var cachedValue8: Any? = null
    @JvmField var cachedValue9: Any? = null
    @JvmField var cachedValue10: Any? = null
    @JvmField var cachedValue11: Any? = null
}

class TrackingDataPoints : DataPointGroup()

/** A read-only JSON object. */
open class JsonObjectView {
    open fun length(): Int = 0
    fun getBoolean(key: String, defaultValue: Boolean?): Boolean = defaultValue ?: false
    fun getChild(key: String, create: Boolean): JsonObjectView? = null
    fun hasKey(key: String): Boolean = false
    fun getDouble(key: String, defaultValue: Double): Double = defaultValue
    fun copy(): MutableJsonObject = MutableJsonObject()
}

/** A JSON object that can be written. */
class MutableJsonObject : JsonObjectView() {
    fun setString(key: String, value: String) {}
    fun setDouble(value: Double, key: String) {}
    fun put(key: String, value: JsonValue?) {}
    fun remove(key: String) {}

    companion object {
        @JvmStatic fun create(): MutableJsonObject = MutableJsonObject()
    }
}

/** A JSON array of numbers. */
class JsonArrayView {
    fun length(): Int = 0
    fun getDouble(index: Int): Double? = null
}

/** A parsed response body and its JSON type. */
class JsonResult(text: String) {
    fun getType(): Int = 0
    fun getObject(): JsonObjectView = JsonObjectView()
}

/** The kinds of request. */
enum class RequestType { Click, Smartlink, IpAlternate, Config }

/** A request job and its spec. */
class RequestJob {
    class Spec {
        @JvmField var type: RequestType? = null
    }

    @JvmField val spec = Spec()
}

/** An executed request. */
class HttpResult {
    @JvmField var body = JsonResult("")
    @JvmField var extras = MutableJsonObject.create()
    @JvmField var statusCode: Int = 0
}

/** The request handler base: runs the request, with its retry delays. */
open class BaseRequestHandler(context: Context, uri: Uri, config: JsonResult) {
    @JvmField var retryDelays: LongArray? = null

    @Throws(IOException::class)
    fun execute(response: MutableJsonObject): HttpResult = HttpResult()
}

/** Whether a request is done, succeeded or retries, and after what delay. */
class RetryDecision(@JvmField val delayMs: Long, @JvmField val success: Boolean, @JvmField val finished: Boolean, @JvmField val retry: Boolean)

/** A request's outcome. */
class RequestOutcome(success: Boolean, finished: Boolean, retry: Boolean, delayMs: Long, startMs: Long, durationMs: Long, response: MutableJsonObject, body: JsonResult, extras: JsonObjectView?, statusCode: Int) {
    companion object {
        @JvmStatic fun of(success: Boolean, startMs: Long, durationMs: Long, retry: Boolean, delayMs: Long, response: MutableJsonObject, statusCode: Int): RequestOutcome =
            RequestOutcome(success, false, retry, delayMs, startMs, durationMs, response, JsonResult(""), null, statusCode)
    }
}

/** Cleans text for a log. */
object TextSanitizer {
    @JvmStatic fun sanitize(text: String?): String? = text
}

/** The tracker's registry: host statuses and the config provider. */
class DependencyRegistry {
    private val hostStatusStore = HostStatusStore()
    private val configProvider = ConfigProvider()

    fun getHostStatusStore(): HostStatusStore = hostStatusStore
    fun getConfigProvider(): ConfigProvider = configProvider
}

class ConfigProvider {
    fun getConfig(): InitResponse = InitResponse()
}

/** The host statuses by host. */
class HostStatusStore {
    fun getStatus(host: String): HostStatus = HostStatusRecord(host, 0L, 0L)
    fun putStatus(record: HostStatusRecord) {}
}

/** A host's last success and failure times. */
interface HostStatus {
    fun isHealthy(): Boolean
    fun isInBackoff(): Boolean
    fun getHost(): String
    fun getLastSuccessTime(): Long
    fun getLastFailureTime(): Long
}

class HostStatusRecord(private val host: String, private val lastSuccessTime: Long, private val lastFailureTime: Long) : HostStatus {
    override fun isHealthy(): Boolean = false
    override fun isInBackoff(): Boolean = false
    override fun getHost(): String = host
    override fun getLastSuccessTime(): Long = lastSuccessTime
    override fun getLastFailureTime(): Long = lastFailureTime
}

/** The order of url and host-status pairs. */
class HostStatusComparator : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = 0
}

/** Which endpoint overrides apply. */
class UrlPolicy {
    fun matches(filter: String): Boolean = false
}

/** An endpoint override: its payload ids, filter and urls. */
class EndpointOverride {
    fun isValid(): Boolean = false
    fun getIds(): List<String> = emptyList()
    fun getFilter(): String? = null
    fun getUrls(): List<Uri> = emptyList()
}

/** A payload's id and default url. */
class PayloadDescriptor(@JvmField val id: String, @JvmField val defaultUrl: Uri)

/** What a payload's send gives. */
open class TransmitOutcome

class TransmitResult(
    @JvmField val success: Boolean,
    @JvmField val statusCode: Int,
    @JvmField val durationMillis: Long,
    @JvmField val shouldRetry: Boolean,
    @JvmField val retryDelayMillis: Long,
    @JvmField val response: Any?,
    @JvmField val exception: Any?,
) : TransmitOutcome() {
    companion object {
        @JvmStatic fun create(success: Boolean, statusCode: Int, durationMillis: Long, shouldRetry: Boolean, retryDelayMillis: Long, response: Any?, exception: Any?): TransmitResult =
            TransmitResult(success, statusCode, durationMillis, shouldRetry, retryDelayMillis, response, exception)
    }
}

/** The JSON helpers HostStore reads its hosts with. */
object JsonHelper {
    @JvmStatic fun asString(value: Any?): String? = value as? String
    @JvmStatic fun parseArray(text: String?, allowNull: Boolean): ParsedJsonArray = ParsedJsonArray()
}

class ParsedJsonArray

/** A host's record as HostStore keeps it. */
interface HostInfo {
    fun getHost(): String
    fun toJson(): JsonObjectWrapper?
}

class HostRecord(@JvmField val host: String, @JvmField val lastSuccessTime: Long, @JvmField val lastFailureTime: Long) : HostInfo {
    override fun getHost(): String = host
    override fun toJson(): JsonObjectWrapper? = null

    companion object {
        @JvmStatic fun fromJsonArray(array: ParsedJsonArray): ArrayList<Any?> = ArrayList()
    }
}

/** The order HostStore keeps its hosts in. */
class HostComparator : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = 0
}

// Stands in, for the media and small first-commit files, for what no file defines: the transformer's
// edited item and sample input (BufferedSampleProducer, TransformerTask), the handler message sender
// (HandlerMessageQueue), the byte sequence's iterator base (IndexedIterator) and the delegate's
// parameters (DelegatingCallback).

/** An item of an edited sequence. */
class EditedItem

/** The sample input an exporter takes samples from. */
interface SampleInput {
    fun g(): androidx.media3.decoder.DecoderInputBuffer?
    fun d(): Boolean
    fun l(): androidx.media3.decoder.DecoderInputBuffer?
    fun n(): Boolean
    fun q()
}

/** A handler's message sender and its pooled messages. */
interface MessageSender {
    interface MessageHolder

    fun hasMessages(): Boolean
    fun removeAllMessages()
    fun sendEmptyMessageAtTime(timeMs: Long): Boolean
    fun obtainErrorMessage(arg1: Int, exportException: androidx.media3.transformer.ExportException): MessageHolder
    fun sendMessageAtFrontOfQueue(messageHolder: MessageHolder): Boolean
    fun obtainMessageWithArgs(arg1: Int, arg2: Int): MessageHolder
    fun sendDelayedEmptyMessage(): Boolean
    fun getLooper(): android.os.Looper
    fun obtainMessage(what: Int): MessageHolder
    fun post(runnable: Runnable): Boolean
    fun removeMessages(what: Int)
    fun sendEmptyMessage(what: Int): Boolean
    fun obtainMessage(what: Int, obj: Any?): MessageHolder
}

/** A sequence of bytes and its iterator base. */
abstract class ByteSeq {
    abstract fun size(): Int

    abstract class BaseIterator : Iterator<Any?> {
        override fun next(): Any? = throw UnsupportedOperationException()
    }
}

/** The parameters DelegatingCallback is built with. */
class DelegateParams

/** The window-insets listener InsetsListenerAdapter is (renamed in the shrunk build). */
interface InsetsListener {
    fun onApplyInsets(view: android.view.View, insets: InsetsSnapshot): InsetsSnapshot
}

/** A window-insets snapshot and its implementation. */
class InsetsSnapshot(@JvmField val impl: Impl) {
    open class Impl {
        open fun getInsets(typeMask: Int): InsetsBox = InsetsBox()
        open fun getInsetsIgnoringVisibility(typeMask: Int): InsetsBox = InsetsBox()
    }
}

/** An insets box. */
class InsetsBox {
    companion object {
        @JvmStatic fun combine(a: InsetsBox, b: InsetsBox): InsetsBox = a
    }
}

/** Keeps the current insets and tells its listeners when they change. */
class InsetsDispatcher {
    interface Listener {
        fun onInsetsChanged(insets: InsetsBox, stableInsets: InsetsBox)
    }

    @JvmField val listeners = ArrayList<Listener>()
    @JvmField var currentInsets: InsetsBox? = null
    @JvmField var currentStableInsets: InsetsBox? = null
}

// For CompositeAdapter: the converter and key-serializer interfaces it implements and the renamed Tink
// AES-SIV key pieces its serializer reads.

class Conversions {
    interface Converter {
        fun apply(obj: Any?): Any?
    }
}

interface Mapping {
    @Throws(java.security.GeneralSecurityException::class)
    fun serialize(cryptoKey: CryptoKey): SerializedKey
}

open class SivKey : CryptoKey() {
    class KeyMaterial {
        @JvmField var bytes: Any? = null
    }

    class Parameters {
        @JvmField var variant: Any? = null
    }

    @JvmField var keyMaterial = KeyMaterial()
    @JvmField var parameters = Parameters()
    @JvmField var idRequirement: Int? = null
}

class SivKeyProto : com.google.crypto.tink.shaded.protobuf.n<Any?, Any?>() {
    fun toByteSequence(): ByteSequence.Literal = ByteSequence.Literal()

    companion object {
        @JvmStatic fun newBuilder(): com.google.crypto.tink.shaded.protobuf.n.a<Any?, Any?> =
            com.google.crypto.tink.shaded.protobuf.n.a(SivKeyProto())
        @JvmStatic fun setKeyValue(proto: SivKeyProto, value: ByteSequence.Literal) {}
    }
}

object SivVariants {
    @JvmStatic fun toPrefixType(variant: Any?): PrefixType = PrefixType.RAW
}

object PreconditionChecks {
    @JvmStatic fun checkArgument(condition: Boolean) {
        require(condition)
    }
}

// For PlayerBundleFactory: the renamed Tink AES-GCM-SIV parameters serializer pieces it calls.

class ParamsSerializer {
    interface SerializeFunction {
        @Throws(java.security.GeneralSecurityException::class)
        fun serialize(keyParams: KeyParams): ParamsSerialization
    }
}

open class KeyParams

open class SivKeyParams : KeyParams() {
    @JvmField var keySize: Int = 0
    @JvmField var variant: Any? = null
}

class KeyTemplateMessage {
    class Builder {
        fun setTypeUrl(typeUrl: String) {}
        fun setValue(value: Any?) {}
        fun setOutputPrefixType(prefixType: Any?) {}
        fun c(): KeyTemplateMessage = KeyTemplateMessage()
    }

    companion object {
        @JvmStatic fun newBuilder(): Builder = Builder()
    }
}

class SivKeyFormat : com.google.crypto.tink.shaded.protobuf.n<Any?, Any?>() {
    companion object {
        @JvmStatic fun newBuilder(): com.google.crypto.tink.shaded.protobuf.n.a<Any?, Any?> =
            com.google.crypto.tink.shaded.protobuf.n.a(SivKeyFormat())
        @JvmStatic fun setKeySize(format: SivKeyFormat, keySize: Int) {}
    }
}

object VariantMapper {
    @JvmStatic fun toOutputPrefixType(variant: Any?): Any? = variant
}

class ParamsSerialization {
    companion object {
        @JvmStatic fun of(template: KeyTemplateMessage): ParamsSerialization = ParamsSerialization()
    }
}

// For RatingBundleCreator: the ID3 frame filter and Tink primitive-constructor interfaces it implements
// and the renamed salted-key pieces its constructor reads.

class Id3Decoder {
    interface FramePredicate {
        fun evaluate(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean
    }
}

abstract class SaltedKey : BaseDecoder(0) {
    class KeyMaterial {
        @JvmField var bytes: Any? = null
    }

    class Parameters {
        @JvmField var saltSizeBytes: Int = 0
    }

    @JvmField var keyMaterial = KeyMaterial()
    @JvmField var parameters = Parameters()
    @JvmField var idRequirement: Int? = null
}

class SaltedPrimitive(key: ByteArray, idRequirement: Int?, saltSizeBytes: Int)

object StringUtil {
    @JvmStatic fun concat(value: Int, prefix: String): String = prefix + value
}

// For FrameSinkAdapter: media3-effect's renamed frame cache, input frame, frame config and the tasks it
// submits (plain bodies).

class FrameConfig

class InputFrame

class FrameCache(eglFactory: EglFactory, frameConfig: FrameConfig, executor: TaskExecutor) {
    @JvmField val pendingFrames = ArrayList<InputFrame>()

    fun onStart() {}
    fun onStop() {}
}

class EnqueueTask(adapter: FrameSinkAdapter, inputFrame: InputFrame) : TaskExecutor.Task {
    override fun run() {}
}

class QueueTimestampTask(adapter: FrameSinkAdapter, index: Int, inputFormat: FrameFormat, timestamp: Long) : TaskExecutor.Task {
    override fun run() {}
}

class EndOfInputTask(adapter: FrameSinkAdapter) : TaskExecutor.Task {
    override fun run() {}
}
