/*
 * Stands in for renamed function types, coroutine builders, ExoPlayer analytics listeners and view helpers
 * that the ad SDKs' merged dispatchers call (DeferredRunnable, FlagMarkingFunction, MultiFunction1,
 * DenyClickListener, ForwardingCallback, CallbackRunnable3, DeferredRunner), with only the members called.
 */
package unnamed

import android.content.Context
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** A function of no argument. */
interface NullaryFunction {
    fun invoke(): Any?
}

/** A function of one argument. */
interface UnaryFunction {
    fun invoke(v: Any?): Any?
}

/** A function of one argument (another renamed copy). */
interface dl3 {
    fun invoke(v: Any?): Any?
}

/** kotlinx's launch with its defaults mask: a null context or start takes the default. */
object CoroutineBuilders {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: Function2<*, *, *>,
        mask: Int,
    ): Job = scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT,
        block as suspend CoroutineScope.() -> Unit)
}

/** A player's listener set: an event runs on each listener. */
class ListenerSet {
    fun interface Event {
        fun invoke(listener: Any?)
    }

    /** One listener with the flags of the events batched for it since its last flush. */
    class Entry(@JvmField val listener: Any?) {
        @JvmField var released: Boolean = false
        @JvmField var needsFlush: Boolean = false
        @JvmField var flagsBuilder: androidx.media3.common.FlagSet.Builder = androidx.media3.common.FlagSet.Builder()
    }

    /** Told of each listener's batched flags. */
    fun interface FlushCallback {
        fun onFlush(listener: Any?, flags: androidx.media3.common.FlagSet)
    }

    /** The handler the set posts its flush message on. */
    fun interface MessageQueue {
        fun hasPendingMessages(): Boolean
    }

    @JvmField val entries: java.util.concurrent.CopyOnWriteArraySet<Entry> = java.util.concurrent.CopyOnWriteArraySet()
    @JvmField var flushCallback: FlushCallback = FlushCallback { _, _ -> }
    @JvmField var handler: MessageQueue = MessageQueue { false }
}

/** A player's analytics listener, told of events at an event time. */
interface AnalyticsEventListener {
    fun onEvent(eventTime: EventTime)

    class EventTime(@JvmField val realtimeMs: Long)
}

object AnalyticsEventDispatcher {
    @JvmStatic
    fun dispatchEvent(eventTime: AnalyticsEventListener.EventTime, listener: AnalyticsEventListener) {
        listener.onEvent(eventTime)
    }

    @JvmStatic
    fun dispatchFlagEvent(eventTime: AnalyticsEventListener.EventTime, mode: Int, flag: Boolean, listener: AnalyticsEventListener) {
        listener.onEvent(eventTime)
    }
}

/** Where a view spec is attached and anchored, by container name. */
class ViewSpec {
    @JvmField var attachedTo: String? = null
    @JvmField var anchoredTo: String? = null
}

object ViewSpecs {
    @JvmStatic
    fun attach(spec: ViewSpec, container: String) {
        spec.attachedTo = container
    }

    @JvmStatic
    fun anchor(spec: ViewSpec, container: String) {
        spec.anchoredTo = container
    }
}

/** A view group whose children stand on a circle around its centre. */
open class RadialViewGroup(context: Context) : FrameLayout(context) {
    fun arrangeChildrenInCircle() {
        val count = childCount
        if (count == 0) return
        val radius = min(width, height) / 2f
        for (i in 0 until count) {
            val child = getChildAt(i)
            val angle = 2 * Math.PI * i / count
            child.translationX = (radius * sin(angle)).toFloat()
            child.translationY = (-radius * cos(angle)).toFloat()
        }
    }
}

/** A timed wait whose end shows in state. */
class Coordinator {
    @JvmField val timer = java.util.Timer()
    @JvmField val state = MutableLiveData<Boolean>()
}

/** Keeps the application context that start-up work runs with. */
object AppStartup {
    var context: Context? = null
        private set

    @JvmStatic
    fun initialize(context: Context) {
        this.context = context.applicationContext
    }
}

/** The shared empty set. */
object EmptySets {
    @JvmField val EMPTY: Set<Any?> = emptySet()
}

/** An iterable over another one. */
class IterableWrapper(private val source: Iterable<Any?>) : Iterable<Any?> {
    override fun iterator(): Iterator<Any?> = source.iterator()
}

/** Loads a class by name; null when it is not on the class path. */
object PluginLoader {
    @JvmStatic
    fun loadClass(name: String): Any? =
        try {
            Class.forName(name)
        } catch (e: ClassNotFoundException) {
            null
        }
}

/** A function of one argument. */
interface InvokableWithArg {
    fun invoke(arg: Any?): Any?
}

/** A read-only map that answers a key it does not hold with an implicit default (ReadOnlyMap). */
interface ReadOnlyMapContract<K, V> : MutableMap<K, V> {
    val map: Map<K, V>

    fun getOrImplicitDefault(key: K): V
}

/** Where the Kwai expression engine reports a bad argument; the call goes on and yields null. */
object ErrorSink {
    @JvmStatic
    fun report(message: Any?, value: Any?) {
        android.util.Log.w("ErrorSink", "$message$value")
    }
}

/** A font request: the family, weight, style, synthesis and the font loader's cache key (AdCallbackLambda). */
class StyleRequest(
    val fontFamily: Any?,
    val weight: Any?,
    val style: Int,
    val synthesis: Int,
    val resourceKey: Any?,
)

/** The typeface a font request resolves to. */
class ResolvedFont(val value: Any?)

/** Resolves font requests. */
fun interface FontResolver {
    fun resolve(request: StyleRequest): ResolvedFont
}

/** What an ad badge is drawn for (BadgeTextFunction's host). */
class AdBadgeHost

/** Kotlin's string helpers under a renamed name (members called only). */
object TextUtils2 {
    @JvmStatic
    fun trim(text: String): CharSequence = text.trim()

    @JvmStatic
    fun padStart(length: Int, text: String): String = text.padStart(length, '0')

    /** Whether a chunk holds the whole text rather than a piece (PaywallBindingAction); the test is not shown, so each chunk is a piece. */
    @JvmStatic
    fun isFullText(text: String): Boolean = false
}

/** Takes a node's semantics properties by name. */
fun interface SemanticsReceiver {
    fun set(key: String, value: Any?)
}

/** Sets a node's content description and test tag. */
object Semantics {
    @JvmStatic
    fun setContentDescription(receiver: SemanticsReceiver, value: String) = receiver.set("ContentDescription", value)

    @JvmStatic
    fun setTestTag(receiver: SemanticsReceiver, value: String) = receiver.set("TestTag", value)
}

/** Where a native ad's AdChoices icon goes. */
enum class AdPosition { TOP_LEFT, TOP_RIGHT, BOTTOM_RIGHT, BOTTOM_LEFT }

/** A native ad request's video options. */
class VideoOptions2 {
    @JvmField var startMuted = true
    @JvmField var clickToExpandRequested = false
    @JvmField var customControlsRequested = false
}

/** A JavaScript isolate's session in the ad SDK's sandbox engine. */
class IsolateSession

/** Why a JavaScript isolate ended: its status (2 and 3 are fatal to the engine). */
class TerminationInfo(@JvmField val status: Int, val message: String?) {
    override fun toString(): String = "TerminationInfo{status=$status, message=$message}"
}

/** A box around one value. */
class ValueHolder(@JvmField val value: Any?)
