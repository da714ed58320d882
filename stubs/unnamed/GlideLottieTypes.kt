// Stands in for renamed library internals that the first commit's copies of Glide, Lottie, protobuf and Guava
// pieces name and that no first-commit file holds (Glide's package-private drawable-to-bitmap converter and model-key
// pool, Lottie's keyframe-animation base, content and cache types, protobuf-lite's message-info, schema and map-field
// types, Guava's forwarding bases, Play Core's service connection, listeners and death recipient, outlined string
// builders, a registry): each with only what its callers (named beside it) use,
// doing the work those callers show.
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.request.target.Target
import java.util.ArrayDeque

/** Glide's drawable-to-bitmap converter, for DrawableBitmapTransformation. */
object DrawableBitmapConverter {
    /**
     * A BitmapDrawable gives its own bitmap (never put back in the pool); any other still drawable is drawn
     * into a pooled bitmap of the given size (its own size for Target.SIZE_ORIGINAL); an animated one gives null.
     */
    @JvmStatic
    fun convert(pool: BitmapPool, drawable: Drawable, width: Int, height: Int): Resource<Bitmap>? {
        val current = drawable.current
        if (current is BitmapDrawable) return BitmapResource.obtain(current.bitmap, BitmapPoolAdapter())
        if (current is Animatable) return null
        val w = if (width == Target.SIZE_ORIGINAL) current.intrinsicWidth else width
        val h = if (height == Target.SIZE_ORIGINAL) current.intrinsicHeight else height
        if (w <= 0 || h <= 0) return null
        val bitmap = pool.get(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        current.setBounds(0, 0, w, h)
        current.draw(canvas)
        canvas.setBitmap(null)
        return BitmapResource.obtain(bitmap, pool)
    }
}

/** Glide's model cache, for SessionBufferPool: the pool its evicted keys go back to. */
class ModelKeyCache {
    class Key {
        companion object {
            @JvmField
            val KEY_POOL = ArrayDeque<Any>()
        }
    }
}

/** An outlined message builder, for BitmapTransformation: head, first, middle, second, tail. */
object MessageFormatter {
    @JvmStatic
    fun format(first: Int, second: Int, head: String, middle: String, tail: String): String = head + first + middle + second + tail
}

/** Lottie's keyframe animation base, for ValueInterpolator: it keeps the keyframes it is built from. */
abstract class KeyframeAnimation<K, A>(@JvmField val keyframes: List<*>) {
    /** The value at a progress within one keyframe (GradientColorInterpolator). */
    abstract fun interpolate(keyframe: AnimationKeyframe, keyframeProgress: Float): Any?
}

/** Lottie's content, for PathDrawable (no members called). */
interface ContentElement

/** The effect PathDrawable.draw is given (no members called). */
interface DrawEffect

/** What FrameFactory.create takes (no members called). */
interface FrameSource

/** What FrameFactory.create takes (no members called). */
interface FrameSpec

/** What FrameFactory.create takes (no members called). */
interface FrameCallback

/** What LottieNetworkCache reads the app context from. */
class ContextHolder(@JvmField val context: Any)

/** The formats LottieNetworkCache stores, each with its file extension. */
enum class CacheFormat(@JvmField val extension: String) {
    JSON(".json"),
    ZIP(".zip"),
    GZIP(".gz"),
}

/** An outlined string builder, for LottieNetworkCache: the three parts in order. */
object StringConcat {
    @JvmStatic
    fun concat(first: String, second: String, third: String): String = first + second + third
}

/** protobuf-lite's message info, for MessageInfoFactory; ParamsVersionedMessage builds the raw one from its default
 * instance, info string and field names. */
open class MessageInfo(defaultInstance: Any?, info: String?, objects: Array<Any?>?)

/** protobuf-lite's extension schema, for ProtoMessageLite (no members called). */
interface FieldSchema

/** protobuf-lite's schema, for ProtoMessageLite (no members called). */
interface LiteSchema

/** protobuf-lite's map field, for MapMerger: a map that can be frozen and copied. */
class MutableMapField : LinkedHashMap<Any?, Any?> {
    @JvmField
    var isMutable = true

    constructor() : super()

    constructor(map: Map<Any?, Any?>) : super(map)

    /** A mutable copy of this map (empty when this one is). */
    fun mutableCopy(): MutableMapField = if (isEmpty()) MutableMapField() else MutableMapField(this)

    /** Throws UnsupportedOperationException once the map is frozen. */
    fun ensureMutable() {
        if (!isMutable) throw UnsupportedOperationException()
    }
}

/**
 * Guava's forwarding base, for ForwardingFuture: it keeps the flags it is given; ForwardingWrapper
 * builds it over the delegate it forwards to instead.
 */
abstract class ForwardingBase(@JvmField val flags: Int) {
    @JvmField
    var forwardingDelegate: ForwardingDelegate? = null

    constructor(delegate: ForwardingDelegate) : this(0) {
        this.forwardingDelegate = delegate
    }
}

/** Guava's simple forwarding future, for ForwardingFuture: it forwards to its delegate. */
class FutureForwarders {
    open class Simple<V>(@JvmField val delegate: java.util.concurrent.Future<V>) : ForwardingFuture<V>(0)
}

/** The charsets LineReader accepts: ASCII lines. */
object SupportedCharsets {
    @JvmField
    val LINE_CHARSET: java.nio.charset.Charset = Charsets.US_ASCII
}

/** What ServiceConnectionManager is given beside its intent (kept, no members called). */
interface ServiceListener

/** ServiceConnectionManager's listeners: told on every unbind (zzv) and when a bind fails (zzt). */
interface ConnectionListener {
    fun zzv()
    fun zzt()
}

/** ServiceConnectionManager's listeners, as RebindRunnable tells them that binding gave up. */
interface ServiceConnectionListener {
    fun onBindAttemptsExceeded()
}

/** What ServiceConnectionManager posts to its handler: it runs the task it wraps. */
class HandlerTask(private val task: Runnable) : Runnable {
    override fun run() = task.run()
}

/** ServiceConnectionManager's death recipient: a dead service is unbound (without unlinking) on the handler. */
class BinderDeathRecipient(private val manager: ServiceConnectionManager) : android.os.IBinder.DeathRecipient {
    override fun binderDied() {
        manager.postToHandler(StateUpdateRunnable(manager))
    }
}

/**
 * ServiceConnectionManager's connection: on connect, on the handler, the service is kept, linked to the death
 * recipient, binding ends and the queued tasks run; on disconnect RebindRunnable unbinds and binds again.
 */
class ManagedServiceConnection(@JvmField val manager: ServiceConnectionManager) : android.content.ServiceConnection {
    override fun onServiceConnected(name: android.content.ComponentName?, binder: android.os.IBinder) {
        manager.postToHandler {
            manager.service = android.os.IInterface { binder }
            try {
                binder.linkToDeath(manager.deathRecipient, 0)
            } catch (e: android.os.RemoteException) {
                android.util.Log.e("ServiceConnMgrImpl", "linkToDeath failed", e)
            }
            manager.bound = false
            val tasks = synchronized(manager.pendingTasks) {
                ArrayList<Any?>(manager.pendingTasks).also { manager.pendingTasks.clear() }
            }
            for (task in tasks) (task as Runnable).run()
        }
    }

    override fun onServiceDisconnected(name: android.content.ComponentName?) {
        manager.postToHandler(RebindRunnable(this))
    }
}

/** Lottie's keyframe, for ColorKeyframeAnimation: its start and end values and frames (no end frame: the last one). */
class AnimationKeyframe(
    @JvmField val startValue: Any?,
    @JvmField val endValue: Any?,
    @JvmField val startFrame: Float,
    @JvmField val endFrame: Float?,
)

/**
 * Lottie's colour value, for ColorKeyframeAnimation (cast only); AdaptiveColorProvider reads one as a packed colour
 * ([value], ui-graphics' Color bits), and [LIGHT] is white's.
 */
interface ColorValue {
    val value: Long

    companion object {
        const val LIGHT: Long = -0x100000000L
    }
}

/** Lottie's value callback, for ColorKeyframeAnimation: it gives the value it was set to. */
open class FrameValueCallback<T>(@JvmField var value: T?) {
    @Suppress("UNUSED_PARAMETER")
    fun getValueInternal(
        startFrame: Float,
        endFrame: Float,
        startValue: T,
        endValue: T,
        keyframeProgress: Float,
        linearKeyframeProgress: Float,
        overallProgress: Float,
    ): T? = value
}

/**
 * Lottie's keyframe animation over a list of keyframes, for ColorKeyframeAnimation: its progress (0 to 1), an
 * optional value callback, and the value at a keyframe; the keyframes split the progress evenly, and the linear
 * keyframe progress is how far the progress has gone through the current one.
 */
abstract class ListBackedEntries<K, A>(@JvmField val keyframes: List<*>) : BaseKeyframeAnimation<K, A>() {
    @JvmField
    var progress = 0f

    @JvmField
    var valueCallback: FrameValueCallback<ColorValue>? = null

    fun getLinearKeyframeProgress(): Float {
        if (keyframes.isEmpty()) return 0f
        val scaled = progress.coerceIn(0f, 1f) * keyframes.size
        return if (scaled >= keyframes.size) 1f else scaled - scaled.toInt()
    }

    abstract fun getValue(keyframe: AnimationKeyframe, keyframeProgress: Float): Any?
}

/** Lottie's value callback, for PointFValueAnimator: it gives the value it was set to. */
open class ValueCallback<T>(@JvmField var value: T?) {
    @Suppress("UNUSED_PARAMETER")
    fun getValue(
        startFrame: Float,
        endFrame: Float,
        startValue: T,
        endValue: T,
        keyframeProgress: Float,
        linearKeyframeProgress: Float,
        overallProgress: Float,
    ): T? = value
}

/**
 * Lottie's keyframe animation base, for PointFValueAnimator: its progress (0 to 1) over keyframes that split it
 * evenly, its listeners (told on every progress change), and its value at the current keyframe, eased linearly.
 */
abstract class BaseAnimation(keyframeList: List<*>) {
    interface AnimationListener {
        fun onValueChanged()
    }

    /** The keyframes, and which of them the progress is in. */
    class Keyframes(private val owner: BaseAnimation, private val list: List<*>) {
        val size: Int
            get() = list.size

        fun getCurrentKeyframe(): AnimationKeyframe? {
            if (list.isEmpty()) return null
            val index = (owner.progress.coerceIn(0f, 1f) * list.size).toInt().coerceAtMost(list.size - 1)
            return list[index] as AnimationKeyframe?
        }
    }

    @JvmField
    val keyframes = Keyframes(this, keyframeList)

    @JvmField
    val listeners = ArrayList<AnimationListener>()

    @JvmField
    var progress = 0f

    open fun setProgress(progress: Float) {
        this.progress = progress
        for (listener in listeners) listener.onValueChanged()
    }

    /** How far the progress has gone through the current keyframe (0 to 1). */
    fun getLinearProgress(): Float {
        val count = keyframes.size
        if (count == 0) return 0f
        val scaled = progress.coerceIn(0f, 1f) * count
        return if (scaled >= count) 1f else scaled - scaled.toInt()
    }

    fun getInterpolatedProgress(): Float = getLinearProgress()

    open fun getValue(): Any? {
        val keyframe = keyframes.getCurrentKeyframe() ?: return null
        return getValue(keyframe, getInterpolatedProgress())
    }

    abstract fun getValue(keyframe: AnimationKeyframe, progress: Float): Any?
}

/** Lottie's float animation, for PointFValueAnimator: from the keyframe's start value to its end value. */
class FloatAnimation(keyframes: List<*>) : BaseAnimation(keyframes) {
    override fun getValue(keyframe: AnimationKeyframe, progress: Float): Any? {
        val start = keyframe.startValue as Float
        val end = (keyframe.endValue ?: start) as Float
        return start + (end - start) * progress
    }
}

/** The registry SubscribeAction adds an observer to: a Host whose observers are its listeners. */
open class Registry<T> : Host() {
    inner class Handler<A, B> : Host.Listener<A>

    val observers: MutableList<Host.Listener<*>>
        get() = listeners
}
