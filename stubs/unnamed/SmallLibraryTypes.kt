// Stands in for the renamed base types, holders, callbacks and helpers that small unidentified library classes of
// the first commit name and that no first-commit file holds: each with only what its callers (named beside it) use,
// doing the work those callers show.
package unnamed

import android.content.ComponentCallbacks
import android.content.Context
import android.net.Network
import android.view.View
import java.io.File
import java.util.concurrent.Semaphore
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/** What AbstractCollector implements. */
interface Collector<T> {
    fun onNext(value: T)
    fun close()
}

/** The base AbstractTrackSelection passes its (null) parent to. */
abstract class BaseNode(@JvmField val parent: BaseNode?)

/** A marker AbstractTrackSelection carries. */
interface Lifecycled

/** What ActionCallbackAdapter hands on. */
interface ActionEvent

/** A value read through a local provider, made by its default factory on first read (AppHolder). */
class LocalProvider<T>(private val defaultFactory: () -> T) {
    val current: T by lazy(defaultFactory)
}

/** LocalProviders.create, as AppHolder calls it. */
fun <T> LocalProviders.create(defaultFactory: () -> T): LocalProvider<T> = LocalProvider(defaultFactory)

/** What AppHolder's provider holds. */
interface AppSerializer

/** One entry of LocalProviders' defaults; plus joins entries in order. */
interface ProviderEntry {
    val key: Any?
    val value: Any?

    operator fun plus(other: ProviderEntry): ProviderEntries = ProviderEntries(listOf(this, other))
}

/** Entries joined by ProviderEntry.plus, in the order joined. */
class ProviderEntries(val entries: List<ProviderEntry>) {
    operator fun plus(other: ProviderEntry): ProviderEntries = ProviderEntries(entries + other)
}

/** The keys of LocalProviders' three default entries, one object each. */
object HeadProviderKeys {
    val key: Any = Any()
}

object MiddleProviderKeys {
    val key: Any = Any()
}

object TailProviderKeys {
    val key: Any = Any()
}

/** A value made once, on first read (LocalProviders, MapUtils.createLazy). */
class LazyValue<T>(initializer: () -> T) {
    val value: T by lazy(initializer)
}

/** The elements ArrayIterator walks; ensureValid fails once the list is invalidated. */
open class ElementList(@JvmField var elements: Array<Any?>, @JvmField var size: Int) {
    @JvmField
    var valid: Boolean = true

    fun ensureValid() {
        check(valid) { "ElementList is no longer valid" }
    }

    companion object {
        @JvmField
        val DEFAULT_INT: Int = 0
    }
}

/** The error ArrayIterator raises past the end. */
object IteratorErrors {
    @JvmStatic
    fun noSuchElement(): Nothing = throw NoSuchElementException()
}

/** The value CallbackDispatcher3 delivers. */
open class UpdateEvent

/** What CallbackDispatcher3's IndexedRunnable hands the event to. */
fun interface Consumer {
    fun accept(value: Any?)
}

/** Kind 1 hands the event to the consumer (CallbackDispatcher3). */
class IndexedRunnable(private val kind: Int, private val consumer: Consumer, private val event: UpdateEvent) : Runnable {
    override fun run() {
        if (kind == 1) {
            consumer.accept(event)
        }
    }
}

/** The component callbacks ComponentCallbacksDisposable unregisters. */
interface AppComponentCallbacks : ComponentCallbacks

/** A registration that can be undone (ComponentCallbacksDisposable). */
interface DisposeHandle {
    fun dispose()
}

/** Packed default values (ConfigConstants). */
object PackedValues {
    const val DEFAULT: Long = 0L
}

/** What ConsumeAsUnitLambda ignores; SetAlphaAction passes it a volume. */
interface PlayerListener2 {
    fun onVolumeChanged(volume: Float)
}

/** The coroutine-context element ContextKey keys. */
interface qz8 : CoroutineContext.Element

/** The module ContextServiceProvider is generated for. */
class AppModule

/** The service ContextServiceProvider makes from a context. */
class ContextService(@JvmField val context: Context)

/** The host a ControlGroup listens to, with the states it replays on registration. */
open class ControlHost {
    @JvmField
    val listeners: ArrayList<Listener> = ArrayList()

    @JvmField
    var startState: HostState? = null

    @JvmField
    var endState: HostState? = null

    interface Listener {
        fun onBegin()
        fun onEnd()
        fun onStateChanged(startState: HostState?, endState: HostState?)
        fun onAttached()
        fun onDetached()
    }
}

/** A state of a ControlHost. */
open class HostState

/** An item that one ControlGroup controls: it hears the host's states and the group's outermost end. */
open class ControlledItem {
    @JvmField
    var controller: ControlGroup? = null

    open fun onStateChanged(startState: HostState?, endState: HostState?) {
    }

    open fun onEnd() {
    }
}

/** A callback with no arguments (DefaultValueSupplier2, MapSnapshotSupplier). */
interface Callback {
    operator fun invoke(): Any?
}

/** A box around one value (DefaultValueSupplier2). */
class ValueBox<T>(@JvmField val value: T)

/** Default values, with the shared default in its holder. */
class DefaultValues {
    object Holder {
        @JvmField
        val DEFAULT = DefaultValues()
    }
}

/** An action with no arguments (DelayedViewAction). */
fun interface Invokable {
    fun invoke(): Any?
}

/** What DelayedViewAction performs an action through. */
interface ServiceOwner {
    fun performAction(index: Int, action: Invokable, flag: Boolean)

    companion object {
        const val ownerTag: Int = 0
        const val CLASS_INIT: Int = 0
    }
}

/** The unit value DelayedViewAction and StateSupplier return. */
object UnitValue

/** A provider (DependencyFactory). */
interface j33 {
    fun get(): Any?
}

/** A provider (DependencyFactory). */
interface mc7 {
    fun get(): Any?
}

/** The storage DependencyFactory provides. */
interface yw2

/** The config DependencyFactory provides. */
interface tb8

/** The context DependencyFactory's hl9 takes. */
interface fm9

/** What DependencyFactory builds from its four providers. */
class hl9(@JvmField val executor: Any?, @JvmField val storage: Any?, @JvmField val context: fm9?, @JvmField val config: Any?)

/** The filter DualModeFunction's mode 0 asks. */
fun interface Filter {
    fun accept(value: Long): Boolean
}

/** Asks the filter about the value (DualModeFunction). */
fun callback(filter: Filter, value: Long): Boolean = filter.accept(value)

/** What DualModeFunction's mode 1 wraps. */
class zb4(@JvmField val value: Any?) {
    companion object {
        /** The zero offset, packed (DrawCommands). */
        const val b: Long = 0L
    }
}

/** What DualModeFunction's mode 1 calls. */
interface af0 {
    fun a(start: Long, key: Any?, arg: wq4): Any?
}

/** DualModeFunction's receiver. */
class hc4(@JvmField val a: Any?)

/** DualModeFunction's argument. */
interface wq4

/** The base EmptyDefaults passes nine values to. */
abstract class DefaultsBase(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val sixth: Any?,
    @JvmField val seventh: Any?,
    @JvmField val eighth: Any?,
    @JvmField val ninth: Any?,
)

/** A packed long value (EmptyResultProvider). */
class PackedLong(val packed: Long) {
    companion object {
        const val EMPTY: Long = 0L
    }
}

/** A reward: an amount and a type (EmptyReward). */
interface Reward {
    val amount: Int
    val type: String
}

/** A three-argument function (ErrorForwarder). */
interface ComposableFunction {
    fun invoke(cause: Any?, value: Any?, context: Any?): Any?
}

/** A one-argument function (ErrorHandler). */
interface OneArgFunction {
    fun invoke(arg: Any?): Any?
}

/** A completion that is done once failed (ErrorHandler). */
open class Completion {
    @JvmField
    var error: Throwable? = null
    private var done = false

    fun isDone(): Boolean = done

    fun fail(error: Throwable) {
        this.error = error
        done = true
    }
}

/** The unit result ErrorHandler returns. */
object UnitResult

/** A callback that takes a value (ForwardingReceiver). */
fun interface IntentCallback<T> {
    fun accept(value: T)
}

/** Header rows of six ints each; a(index) reads one int across the rows (HeadersStartsContinuation). */
class HeadersData(@JvmField val a: List<IntArray>) {
    fun a(index: Int): Int {
        var start = 0
        for (row in a) {
            if (index < start + row.size) {
                return row[index - start]
            }
            start += row.size
        }
        return -1
    }
}

/** A component graph and its factory (HelperComponentFactory). */
open class ComponentGraph {
    interface ComponentFactory2 {
        fun create(params: ComponentParams): ComponentGraph
    }

    class ComponentParams(
        @JvmField val first: Any?,
        @JvmField val second: Any?,
        @JvmField val third: Any?,
        @JvmField val fourth: Any?,
        @JvmField val fifth: Any?,
    )
}

/** The graph HelperComponentFactory builds from its five parameters. */
class DatabaseHelperFactory(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
) : ComponentGraph() {
    /** The five slots as the open-helper factory reads them (ActionRunnable3's case 1). */
    @JvmField val context: android.content.Context? = first as? android.content.Context
    @JvmField val databaseName: String? = second as? String
    @JvmField val config: Any? = third
    @JvmField val noBackup: Boolean = fourth as? Boolean ?: false
    @JvmField val enableForeignKeys: Boolean = fifth as? Boolean ?: false
    @JvmField var writeAheadLogging = false

    /** The framework open helper the factory builds. */
    class DatabaseHelper(
        context: android.content.Context?,
        name: String?,
        @JvmField val callback: DatabaseCallback,
        @JvmField val config: Any?,
        @JvmField val enableForeignKeys: Boolean,
    ) : android.database.sqlite.SQLiteOpenHelper(context, name, null, 1) {
        override fun onCreate(db: android.database.sqlite.SQLiteDatabase) {}

        override fun onUpgrade(db: android.database.sqlite.SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    /** The holder of the helper's open database. */
    class DatabaseCallback
}

/** A frame that can be shown or hidden (HideOnCloseAction). */
open class Frame {
    private var visible = true

    fun isVisible(): Boolean = visible

    fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    companion object {
        /** The converter PlayerListener's companion keeps. */
        @JvmField
        val CONVERTER = Any()
    }
}

/** What IteratorFunctionRef reads the iterator of. */
interface SequenceSource<T> {
    operator fun iterator(): Iterator<T>
}

/** A snapshot's entries (MapSnapshotSupplier). */
interface SnapshotSource {
    val entries: List<KeyEntry>
}

/** One entry: its key and an optional object key (MapSnapshotSupplier). */
open class KeyEntry(@JvmField val key: Any, @JvmField val objectKey: Any?)

/** A key made of a key and an object key (MapSnapshotSupplier). */
data class CompositeKey(val key: Any, val objectKey: Any?)

/** A map builder sized up front (MapSnapshotSupplier). */
class SnapshotBuilder<K, V>(capacity: Int) {
    val map: LinkedHashMap<K, MutableList<V>> = LinkedHashMap(capacity)
}

/** A map of keys to the values added under each, in order (MapSnapshotSupplier). */
class MultiValueMap<K, V>(private val builder: SnapshotBuilder<K, V>) {
    fun add(key: K, value: V) {
        builder.map.getOrPut(key) { ArrayList() }.add(value)
    }

    operator fun get(key: K): List<V>? = builder.map[key]
}

/** Reports a key missing from a map (MapUtils.getRequiredValue). */
fun reportMissingKey(message: String): Nothing = throw NoSuchElementException(message)

/** Gives the value of a key a map does not hold (MapUtils). */
fun interface DefaultValueProvider {
    fun provide(key: Any?): Any?
}

/** A map with a default value for keys it does not hold (MapUtils). */
interface DefaultValueMap : Map<Any?, Any?> {
    val baseMap: Map<Any?, Any?>

    fun getOrDefaultValue(key: Any?): Any?
}

/** The map MapUtils.withDefaultValue wraps. */
class DefaultValueMapImpl(
    override val baseMap: Map<Any?, Any?>,
    private val provider: DefaultValueProvider,
) : DefaultValueMap, Map<Any?, Any?> by baseMap {
    override fun getOrDefaultValue(key: Any?): Any? =
        if (baseMap.containsKey(key)) baseMap[key] else provider.provide(key)
}

/** Tracks the networks that are available (NetworkAvailabilityCallback). */
class ConnectivityNetworkMonitor() : NetworkMonitor {
    val networks: MutableSet<Network> = LinkedHashSet()
    private var manager: android.net.ConnectivityManager? = null
    private var callback: NetworkAvailabilityCallback? = null

    /** Coil's connectivity observer: registers for the networks with internet that [manager] reports. */
    constructor(manager: android.net.ConnectivityManager, observer: NetworkObserver) : this() {
        this.manager = manager
        val request = android.net.NetworkRequest.Builder()
            .addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        val callback = NetworkAvailabilityCallback(this)
        this.callback = callback
        manager.registerNetworkCallback(request, callback)
    }

    override fun checkOnline(): Boolean {
        val manager = manager ?: return synchronized(networks) { networks.isNotEmpty() }
        @Suppress("DEPRECATION")
        return manager.allNetworks.any {
            manager.getNetworkCapabilities(it)?.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        }
    }

    override fun shutdown() {
        callback?.let { manager?.unregisterNetworkCallback(it) }
    }

    companion object {
        @JvmStatic
        fun updateNetwork(owner: ConnectivityNetworkMonitor, network: Network, available: Boolean) {
            synchronized(owner.networks) {
                if (available) owner.networks.add(network) else owner.networks.remove(network)
            }
        }
    }
}

/** The clock PooledEvent stamps events with. */
class EventClock {
    fun time(): Long = System.currentTimeMillis()

    companion object {
        private val clock = EventClock()

        @JvmStatic
        fun current(): EventClock = clock
    }
}

/** The clock Snapshot stamps new instances with. */
class Clock {
    fun timestamp(): Long = System.currentTimeMillis()

    companion object {
        private val clock = Clock()

        @JvmStatic
        fun current(): Clock = clock
    }
}

/** What Snapshot carries; also Kochava's payload that PayloadManager sends and ConfigJob builds. */
interface Payload {
    fun getDescriptor(): PayloadDescriptor = PayloadDescriptor("", android.net.Uri.EMPTY)
    fun getUrl(): android.net.Uri = android.net.Uri.EMPTY
    fun transmit(context: android.content.Context, uri: android.net.Uri, attempt: Int, retryWaitsMillis: LongArray): TransmitResult =
        TransmitResult(false, 0, 0L, false, 0L, null, null)
    fun fill(settings: Any?, dataPoints: DataPointStore?) {}

    companion object {
        @JvmStatic fun create(type: PayloadType, startTimeMillis: Long, firstStartTimeMillis: Long, sentTimeMillis: Long, uptimeMillis: Long, stateCount: Int, stateActive: Boolean): Payload =
            object : Payload {}
    }
}

/** The lock Snapshot copies under. */
object SnapshotLock {
    @JvmField
    val lock = Any()
}

/** What Processor hands each input with. */
interface Observer

/** A request's session (RequestState). */
interface SessionHandle

/** Where a request writes (RequestState); the compositor's output ends its stream through it (FrameCompositor). */
interface OutputSink {
    fun signalEndOfStream() {}
}

/** The tasks a request still has to run (RequestState). */
class PendingTaskQueue : java.util.ArrayDeque<Runnable>()

/** Inspected properties by name (SetFractionAction). */
class PropertyInspector {
    val properties: MutableMap<String, Any?> = LinkedHashMap()
}

/** The state StateUpdater fills from a result. */
abstract class ma6 {
    @JvmField
    var h: Any? = null

    @JvmField
    var o: Boolean = false

    abstract fun c()
}

/** The result StateUpdater reads. */
class p68(@JvmField val a: Any?)

/** A task (TimedTask). */
interface Task

/** An item of a ValueGroup, compared by value (ValueComparator). */
class ValueGroup {
    class Item(@JvmField val value: Comparable<*>?)
}

/** The view ViewDetachCleanup unregisters from. */
open class HostView(context: Context) : View(context) {
    private val holder = HostListeners()

    fun listenerHolder(): HostListeners = holder

    /** Its input mode (TouchModeListener). */
    @JvmField
    val inputModeManager = InputModeManager()

    /** The owner of its layout tree (TouchModeListener). */
    @JvmField
    val owner = HostOwner()
}

/** The listeners a HostView holds. */
class HostListeners {
    val listeners: MutableList<HolderListener> = ArrayList()
}

/** A listener a HostView holds. */
interface HolderListener

/** An attach-state listener (ViewDetachCleanup). */
interface AttachStateListener : View.OnAttachStateChangeListener

/** A view that can be enabled (WebStorageInitializer). */
open class ControlView(context: Context) : View(context)

/** Files in the app's files folder (WebStorageInitializer). */
object StorageFiles {
    @JvmStatic
    fun resolve(context: Context, name: String): File = File(context.filesDir, name)
}

/** A shared set of int arrays (IntArraySets). */
object IntArraySetProvider {
    private val set: MutableSet<IntArray> = HashSet()

    @JvmStatic
    fun get(): MutableSet<IntArray> = set
}

/** The listener NoOpListener stands in for. */
interface Listener {
    // Plain bodies, so DelegatingCallback, which declares none of them, is a Listener too.
    fun isEnabled(): Boolean = false
    fun isClosed(): Boolean = false
    fun isSuccessful(): Boolean = false
    fun isFatal(): Boolean = false
    fun isCancelled(): Boolean = false
    fun onMessage(message: String?) {}
    fun onError(tr: Throwable?) {}
}

/** What a playback event is configured by, sent over and comes from (PlaybackEventInfo). */
interface EventConfig

interface NetworkInfo

interface EventSource

/** A task that goes back to its pool on release (PoolReturnTask). */
abstract class QueueTask {
    open fun reset() {}

    abstract fun release()
}

/** A queue of tasks with a free list, all under one lock (PoolReturnTask). */
open class TaskQueue(capacity: Int) {
    @JvmField
    val lock = Object()

    @JvmField
    val freeTasks: Array<QueueTask?> = arrayOfNulls(capacity)

    @JvmField
    var freeCount: Int = 0

    @JvmField
    val pendingTasks: java.util.ArrayDeque<QueueTask> = java.util.ArrayDeque()
}

/** The pool PoolReturnTask returns to. */
class TaskPool(capacity: Int) : TaskQueue(capacity)

/** A task with a priority and a submission sequence (PriorityThreadPool). */
abstract class PriorityTask(
    @JvmField val priority: Scheduling.TaskPriority,
    @JvmField val sequence: Int,
) : Runnable

/** Task priorities, lowest first (PriorityThreadPool). */
class Scheduling {
    enum class TaskPriority { LOW, DEFAULT, HIGH }
}

/** Key sets (PrivateKeySets). */
class rk4 {
    class a(@JvmField val strings: Array<out String>) {
        companion object {
            @JvmStatic
            fun a(vararg strings: String): a = a(strings)
        }
    }
}

/** A provider (ProviderCombiner). */
interface Provider3 {
    fun get(): Any?
}

/** What ProviderCombiner's component is built from and given. */
interface CoreDependency

interface AuxDependency

/** A component that takes an auxiliary dependency after construction (ProviderCombiner). */
open class ComposedComponent {
    @JvmField
    var aux: AuxDependency? = null

    fun attach(aux: AuxDependency?) {
        this.aux = aux
    }
}

/** The component ProviderCombiner builds. */
class CoreComponent(@JvmField val core: CoreDependency?) : ComposedComponent()

/** A provider (ProviderFactory3). */
interface xr6<T> {
    fun get(): T
}

/** What ProviderFactory3 builds its service from. */
interface ServiceDependency

/** The service ProviderFactory3 builds. */
class ProvidedService(@JvmField val dependency: ServiceDependency?)

/** The shared state SingletonProvider supplies, once set. */
class SharedState {
    companion object {
        @JvmField
        var instance: SharedState? = null
    }
}

/** Entries ranked by their key (SortByBoundsComparator). */
class ScoredEntries {
    class Key(@JvmField val rank: Int)

    class Entry(@JvmField val key: Key)
}

/** A function with no arguments (StateSupplier). */
interface NoArgFunction {
    fun invoke(): Any?
}

/** The initial state (StateSupplier). */
object InitialState

/** Two states (StateSupplier). */
data class StatePair<A, B>(@JvmField val first: A, @JvmField val second: B)

/** An item keyed by its descriptor (UniqueCollector). */
class KeyedItem(@JvmField val descriptor: KeyDescriptor)

interface KeyDescriptor {
    fun getKey(): String
}

/** Providers (WrapperProvider). */
interface InstanceProvider {
    fun get(): Any?
}

interface StoreHolderProvider {
    fun get(): Any?
}

/** Wraps a store holder (WrapperProvider). */
class StoreWrapper(@JvmField val holder: ViewModelStoreHolder)


/** What DelegateHolder (DelegateHolder2.kt) holds. */
interface Delegate

/** An element of an ElementList (ArrayIterator). */
interface Element

/** Gson's object constructors and number parsing under the names EnumMapConstructor, StringNumber and the offset adapters use. */
object NumberParsing {
    @JvmStatic
    fun parseBigDecimal(text: String): java.math.BigDecimal = java.math.BigDecimal(text)
}

/** Fails when a required JSON value is missing (OffsetDateTimeAdapter, OffsetTimeAdapter). */
object NullChecks {
    @JvmStatic
    fun checkNotNull(value: Any?, name: String, reader: com.google.gson.stream.JsonReader) {
        if (value == null) {
            throw com.google.gson.JsonParseException("Required value '" + name + "' missing at " + reader.path)
        }
    }

    /** Intrinsics' lateinit check (DelegatingThunk). */
    @JvmStatic
    fun throwUninitialized(name: String): Nothing =
        throw UninitializedPropertyAccessException("lateinit property $name has not been initialized")
}

/** An ordering that knows its reverse (ReverseNaturalOrdering). */
abstract class ComparatorBase<T> : Comparator<T> {
    abstract fun reverse2(): ComparatorBase<*>
}

/** The natural ordering, ascending; its reverse is ReverseNaturalOrdering. */
class AscendingOrdering : ComparatorBase<Any?>(), java.io.Serializable {
    @Suppress("UNCHECKED_CAST")
    override fun compare(left: Any?, right: Any?): Int = (left as Comparable<Any?>).compareTo(right)

    override fun reverse2(): ComparatorBase<*> = ReverseNaturalOrdering.INSTANCE

    override fun toString(): String = "Ordering.natural()"

    companion object {
        @JvmField
        val INSTANCE = AscendingOrdering()
    }
}

/** Clamps an alpha value to 0..255 (XfermodePaint). */
object AlphaUtils {
    @JvmStatic
    fun clamp(alpha: Int): Int = alpha.coerceIn(0, 255)
}

/** The loader that hands a Uri model on as its own data (ResourceUriLoader): Glide's unit model loader. */
object UriIdentity {
    @JvmField
    val INSTANCE: com.bumptech.glide.load.model.ModelLoader<android.net.Uri, android.net.Uri> =
        com.bumptech.glide.load.model.UnitModelLoader.getInstance()
}

/** A BitmapDrawable resource made from a bitmap resource when read (BitmapDrawableDecoder). */
class DeferredBitmapDrawableResource(
    private val resources: android.content.res.Resources,
    private val bitmapResource: com.bumptech.glide.load.engine.Resource<android.graphics.Bitmap>,
) : com.bumptech.glide.load.engine.Resource<android.graphics.drawable.BitmapDrawable> {
    override fun getResourceClass(): Class<android.graphics.drawable.BitmapDrawable> =
        android.graphics.drawable.BitmapDrawable::class.java

    override fun get(): android.graphics.drawable.BitmapDrawable =
        android.graphics.drawable.BitmapDrawable(resources, bitmapResource.get())

    override fun getSize(): Int = bitmapResource.size

    override fun recycle() {
        bitmapResource.recycle()
    }
}

/** A pooled key that goes back to its pool when released (GroupedLinkedMap). */
interface PoolKey {
    fun release()
}

/** Makes a new set (ResourceUtils). */
interface SetFactory {
    fun createSet(): Any?
}

/**
 * Dispatches an event to each listener (ResourceUtils); EventQueue also feeds it frames as media3-effect's shader
 * program (not on the class path): each texture with its time, then the end of the stream.
 */
class EventDispatcher {
    interface Event {
        fun invoke(listener: Any?)
    }

    /** Told when the program can take another frame, and when it drops its frames. */
    interface Listener {
        fun onInputReady()
        fun onFlush()
    }

    @JvmField val frames: MutableList<Pair<androidx.media3.common.GlTextureInfo, Long>> = mutableListOf()
    @JvmField var ended: Boolean = false

    fun dispatch(provider: EglFactory, texture: androidx.media3.common.GlTextureInfo, presentationTimeUs: Long) {
        frames.add(texture to presentationTimeUs)
    }

    fun signalEnd() {
        ended = true
    }
}
