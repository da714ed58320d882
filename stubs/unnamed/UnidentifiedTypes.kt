// Stands in for the renamed base types, markers, callbacks and helpers of unidentified library code of the first commit
// whose own sources it does not hold: each with only what its callers (named beside it) use.
package unnamed

import android.graphics.Paint
import android.os.Build
import java.net.HttpURLConnection
import kotlinx.coroutines.android.asCoroutineDispatcher

/** The base class BuildInfo extends. */
abstract class BuildInfoBase

/** Where ConfigValue.Details says a value came from. */
interface ConfigSource

/** The base class EnabledState extends. */
abstract class StateBase

/** The base NoOpAdapter extends. */
class AdapterBase {
    abstract class Base
}

/** The R8-renamed list base that ObjectList's se3 extends (the font family; se3 is its font list). */
abstract class me3 {
    /** The font-family resolver that ParagraphParams takes. */
    interface a
}

/** The marker ObjectPair uses for a member not set. */
object Unset

/** The paint and its mode that PaintFactory fills. */
class PaintHolder {
    var paint: Paint? = null
    var mode: Int = 0
}

/** The key ResourceResolver resolves. */
interface ResourceKey

/** What ResultListener receives. */
interface ResultData

/** What ResultProducer consumes. */
interface ProducerInput

/** What ScopeProvider hands out. */
interface Scope

/** The platform SDK level that SdkVersionProvider reads. */
object SdkVersionReader {
    fun read(): Int = Build.VERSION.SDK_INT
}

/** The settings value SettingsHolder wraps. */
class SettingsSnapshot

/** The base class TypedSerializer extends. */
abstract class BaseSerializer<T>

/** The R8-renamed type whose nested a UnitOneArgLambda casts to. */
interface fh6 {
    interface a
}

/** The context ValueTransformer transforms in. */
interface ValueContext

/** A file's canonical absolute path, as CanonicalPathMapper makes it. */
data class CanonicalPath(val path: String)

/** The callback EmptyRc4Implementation implements. */
interface Rc4Callback

/** The base class EmptyTaskState extends. */
abstract class TaskState

/** What ItemConsumer takes its work from. */
interface ItemProducer

/** The state NewStateFactory makes. */
class NewState

/** What CacheHolder and StateHolder2 hold, typed by what it stores. */
class Store<T>

/** The base FailedResult extends, with the priority it passes. */
abstract class BaseResult<T : Any>(val priority: Int)

/** The base class DurationTask extends. */
abstract class BaseTask<T>

/** The base class EmptyLayoutState extends. */
open class LayoutState

/** The marker ExtendedMarker extends. */
interface BaseMarker

/** What FixedBuffer holds. */
interface PooledItem

/** The focus host FocusChangeHandler updates: its flags, refresh and activation. */
abstract class FocusTarget {
    @JvmField var hasFocus: Boolean = false
    @JvmField var pending: Boolean = false

    abstract fun refresh()

    abstract fun setActive(active: Boolean)
}

/** The action ForwardingClickListener performs on a click; ViewModelActionCallback hands a PushScreenAction to its onAction. */
interface ActionHost {
    fun performAction()

    val onAction: (PushScreenAction) -> Unit
}

/** The opened connection HttpConnectionOpener returns. */
class HttpConnection(@JvmField val connection: HttpURLConnection)

/** The error LoadCallback.onFailure receives. */
interface AdError2

/** The handler OnClickDelegate calls on a click. */
interface ClickHandler {
    fun handleClick()
}

/** What ReleaseErrorHandler releases. */
interface ReleasableResource {
    fun release()
}

/** What ResourceLoader loads. */
interface LoadedResource

/** What RunnableWithCleanup calls once its task ends. */
interface CompletionListener {
    fun onComplete()
}

/** The options ThrottleConfig carries. */
class ThrottleOptions

/** What ValueAnimatorUpdateListener applies each animated value to. */
interface AnimationTarget {
    fun applyValue(value: Float)
}

/** The ad data ViewBinder binds. */
interface NativeAdData

/** The listener ListenerNotifier (an int) and ListenableValueStore's dispatch (the store's value) hand their value to. */
interface ValueListener<T> {
    fun onValue(value: T)
}

/** The shared instance ShortBufferReader makes once. */
class IntCompare {
    companion object {
        @JvmField var instance: IntCompare? = null
    }
}

/** The marker Marker implements. */
interface Tagged

/** The contract EmptyContractImpl implements. */
interface Contract

/** The element type of SegmentList's entries. */
class Segment

/** R8's outlined message start: prefix, the number, then the middle text. */
object MessageBuilder {
    @JvmStatic
    fun begin(value: Long, prefix: String, middle: String): StringBuilder = StringBuilder(prefix).append(value).append(middle)
}

/** R8's outlined argument failure: LineFormat calls it on a bad newline or indent. */
object ArgumentErrors {
    @JvmStatic
    fun raise(message: String) {
        throw IllegalArgumentException(message)
    }
}

/** R8's outlined hash step: adds the string's hash, then multiplies. */
object HashMixer {
    @JvmStatic
    fun mix(hash: Int, multiplier: Int, value: String): Int = (hash + value.hashCode()) * multiplier
}

/** Coroutines' thread-context fold state: ThreadContextFolder stores each element and its old value at index. */
class FoldState(@JvmField val context: kotlin.coroutines.CoroutineContext, n: Int) {
    @JvmField val values = arrayOfNulls<Any>(n)
    @JvmField val elements = arrayOfNulls<kotlinx.coroutines.ThreadContextElement<Any?>>(n)
    @JvmField var index = 0
}

/** Coroutines' take() collector: TakeFlow passes on the first count values and drops the rest. */
class CountingCollector<T>(
    private val counter: kotlin.jvm.internal.Ref.IntRef,
    private val count: Int,
    private val collector: kotlinx.coroutines.flow.FlowCollector<T>,
) : kotlinx.coroutines.flow.FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (++counter.element <= count) collector.emit(value)
    }
}

/** Coroutines' main-dispatcher factory: MainDispatcherHolder asks the first one for the Main dispatcher. */
interface MainDispatcherSource {
    fun create(): kotlinx.coroutines.MainCoroutineDispatcher
}

/** Coroutines' Android factory: the Main dispatcher posts to the main looper. */
class DefaultMainDispatcherSource : MainDispatcherSource {
    override fun create(): kotlinx.coroutines.MainCoroutineDispatcher =
        android.os.Handler(android.os.Looper.getMainLooper()).asCoroutineDispatcher("Main")
}

/** Renamed lifecycle adapter that LifecycleObserverGroup notifies on each state change. */
interface GroupObserver {
    fun onChanged()
}

/** What ListenerForwarder passes on. */
interface Event

/** The listener ListenerForwarder implements. */
interface EventListener {
    fun onEvent(event: Event)
}

/** What ListenerForwarder passes each event to. */
interface EventHandler {
    fun handle(event: Event)
}

/** The count SetInactiveAction reads from a StateMachine. */
class ActiveCounters {
    var active: Int = 0
}

/** The activity states a StateMachine reports (SetInactiveAction reports Inactive). */
enum class ActivityState { Inactive }

/** The owner SetInactiveAction reports to. */
abstract class StateMachine {
    val counters = ActiveCounters()
    abstract fun onStateChanged(state: ActivityState)
}

/** The store NfcStateHolder hands to its base. */
interface StateStore

/** The state NfcStateHolder holds. */
class NfcState

/** The base class NfcStateHolder extends; it keeps the store it is given. */
abstract class BaseStateHolder<S, H : BaseStateHolder<S, H>>(val stateStore: StateStore?)

/** The base class DoubleBufferHolder extends; it keeps the number it is given. */
abstract class HolderBase(val flags: Int)

/** The buffer DoubleBufferHolder makes two of: a plain list of objects. */
class ObjectBuffer : ArrayList<Any?>()

/** The function CastFunction implements. */
interface Mapper<T, R> {
    fun apply(item: T): R

    companion object {
        /** MapEmitter: maps one emitted item and hands the result to the collector. */
        @JvmStatic
        fun collectItem(mapper: Mapper<Any?, Any?>, collector: Collector2, item: SourceItem) {
            collector.collect(mapper.apply(item))
        }
    }
}

/** What CastFunction casts to. */
interface MappedValue

/** The base contract StorageSupplier extends. */
interface SupplierBase

/** What StorageSupplier gives access to. */
interface Storage

/** The base contract SessionFactory extends. */
interface PushHandler

/** What SessionFactory builds a Session from. */
interface SessionScope

/** What SessionFactory builds. */
open class Session {
    /** ReleaseAndSendRunnable holds one while it sends. */
    @JvmField
    val sendPermits = java.util.concurrent.Semaphore(1)

    @JvmField
    var sink: MessageSink? = null

    @JvmField
    var source: MessageSource? = null
}

/** The supplier NewInstanceProvider implements. */
interface InstanceSupplier {
    fun get(): Any?
}

/** The entry NewInstanceProvider makes anew on each call. */
class DefaultEntry

/** The instance DefaultInstanceProvider makes anew on each call. */
class DefaultInstance

/** The layout ResultProvider2 resolves; RectUtils builds one from its four edges. */
open class RectValue(val left: Float, val top: Float, val right: Float, val bottom: Float)

/** What ResultProvider2 resolves a RectValue with; LayoutNode also maps positions into it and reads its clock. */
interface MeasureProvider {
    fun toLocal(source: MeasureProvider, position: Long): Long = position

    fun toLocal(source: MeasureProvider, position: android.graphics.PointF): android.graphics.PointF = position

    fun currentTime(): Long = 0L
}

/** The callback DelegatingCallback2 implements. */
interface Callback3 {
    fun dispose()
}

/** What DelegatingCallback2 forwards dispose to. */
interface DisposableResource {
    fun dispose()
}

/** The data ConfigBuilder builds. */
class ConfigData

/** The base class ConfigBuilder extends; it keeps the source it is given. */
abstract class BaseBuilder<D, B : BaseBuilder<D, B>>(val configSource: ConfigSource?)

/** The iterator base FilteringIterator extends: next() hands out what computeNext() gives until it sets state to DONE. */
abstract class BaseIterator<T> : Iterator<T> {
    enum class State { READY, NOT_READY, DONE }

    @JvmField
    var state = State.NOT_READY
    private var nextValue: T? = null

    abstract fun computeNext(): T?

    override fun hasNext(): Boolean {
        if (state == State.READY) return true
        if (state == State.DONE) return false
        nextValue = computeNext()
        if (state == State.DONE) return false
        state = State.READY
        return true
    }

    @Suppress("UNCHECKED_CAST")
    override fun next(): T {
        if (!hasNext()) throw NoSuchElementException()
        state = State.NOT_READY
        val value = nextValue
        nextValue = null
        return value as T
    }
}

/** The iterable base MappedIterable extends. */
abstract class BaseIterable<T> : Iterable<T>

/** The owner whose two slots OwnerAction reads. */
class OwnerState {
    var primary: Any? = null
    var secondary: Any? = null
}

/** The view OwnerAction is made with. */
interface OwnerView

/** A service handle ServiceBundle holds three of. */
interface ServiceHandle

/** The settings ServiceBundle holds. */
interface ServiceSettings

/** The owner CallbackListRunner is made for. */
interface ListenerOwner

/** A callback CallbackListRunner calls in list order. */
interface ListenerCallback {
    fun call()
}

/** The key ValueMapper2 wraps a string in; StringKeyMap's keys, equal whatever their case. */
data class StringKey(@JvmField val value: String) {
    override fun equals(other: Any?): Boolean = other is StringKey && other.value.equals(value, ignoreCase = true)

    override fun hashCode(): Int = value.lowercase().hashCode()
}

/** The flag ValueMapper2 turns on. */
class MutableFlag {
    @JvmField
    var enabled: Boolean = false

    @JvmField
    var marked: Boolean = false
}

/** The registry RemoveEntryAction removes an entry from. */
class EntryRegistry {
    @JvmField
    var dispatcher: Any? = null

    @JvmField
    val entries: MutableList<Any?> = ArrayList()
}

/** The token RemoveEntryAction is made with. */
interface EntryToken

/** The host ListenerRemover detaches one of its listeners from. */
open class Host {
    interface Listener<T>

    val listeners: MutableList<Listener<*>> = ArrayList()
}

/** What ListenerRemover is: a registration that can be disposed. */
interface Disposable {
    fun dispose()
}
