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

/** The R8-renamed list base that ObjectList's se3 extends. */
abstract class me3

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

/** What CacheHolder holds. */
class Store

/** The base FailedResult extends, with the priority it passes. */
abstract class BaseResult<T : Any>(val priority: Int)

/** The base class DurationTask extends. */
abstract class BaseTask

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

/** The action ForwardingClickListener performs on a click. */
interface ActionHost {
    fun performAction()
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

/** The listener ListenerNotifier hands its value to. */
interface ValueListener {
    fun onValue(value: Int)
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
