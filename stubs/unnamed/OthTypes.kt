// Stands in for R8-renamed library internals (kotlinx coroutines' launch, lifecycle's view-model scope store,
// Compose's focus tree and effect scope) and renamed helpers that small classes of the first commit name and
// that no first-commit file or served artifact holds under these names; each has only what its callers use.
package unnamed

import android.view.View
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.collection.mutableVectorOf
import java.io.Closeable
import java.time.Duration
import java.util.logging.Logger
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** A coroutine scope under its R8 name (ObservableValueFlow). */
interface oi1

/** A state flow under its R8 name (ObservableValueFlow). */
interface yj7<T>

/** The state value LaunchCallbackLambda's mutable state holds. */
class nc3

/** The effect scope LaunchCallbackLambda is called with. */
class jd2

/** The effect result LaunchCallbackLambda returns. */
class rd3

/** The suspend block LaunchCallbackLambda launches, built from its source and state. */
class qd3(@JvmField val continuation: Any?, @JvmField val source: eq5, @JvmField val state: jr5<nc3>)

/** The view model's closeable store under its R8 name: c reads the closeable under a key, a stores one. */
class p99 {
    private val closeables = HashMap<String, Any?>()

    fun c(key: String): Any? = synchronized(closeables) { closeables[key] }

    fun a(key: String, closeable: Any?) {
        synchronized(closeables) { closeables[key] = closeable }
    }
}

/** lifecycle's closeable coroutine scope under its R8 name: closing it cancels its context. */
class h21(override val coroutineContext: CoroutineContext) : CoroutineScope, Closeable {
    override fun close() {
        coroutineContext.cancel()
    }
}

/** lifecycle's lock object under its R8 name. */
class ip7

/** An element CoroutineUtils.parseJsonStream reads from a JSON array. */
class Asset

/** Builds DefaultTimeouts' duration from hours, minutes and seconds. */
object DurationUtils {
    @JvmStatic
    fun of(hours: Int, minutes: Int, seconds: Int): Duration =
        Duration.ofHours(hours.toLong()).plusMinutes(minutes.toLong()).plusSeconds(seconds.toLong())
}

/** The conversion ElementMapper forwards to; it hands the value back unchanged. */
object ElementConverter {
    @JvmStatic
    fun convert(value: Any): Any? = value
}

/** Makes the logger that Loggers shares. */
class SharedLoggerFactory : () -> Logger {
    override fun invoke(): Logger = Logger.getLogger("unnamed")
}

/** Takes the values Mapper.collectItem maps. */
interface Collector2 {
    fun collect(value: Any?)
}

/** What ViewBinder2 binds a native ad view by. */
class BindingSpec

/** Binds an ad view from its root view (ViewBinder2). */
object ViewBinderHelper {
    @JvmStatic
    fun bind(root: View) {
    }
}

/** The node list FixedStateSource hands out. */
interface ScopeState : Scope

/** Cancels one focus node (TaskTreeUtils.cancelTree): it becomes inactive and drops its focused child. */
object NodeCancellation {
    @JvmStatic
    fun cancel(node: TreeNode) {
        node.state = FocusNodeState.Inactive
        node.child = null
    }
}

/** Player events PlayerListener handles. */
class ErrorEvent

class ChunkEvent

class EndEvent

/** The Vungle mediation adapter's settings under a renamed name (VungleBannerRenderer). */
class VungleAdapterConfig

/** The Vungle mediation adapter's banner base under a renamed name: renderAd loads the banner view. */
abstract class VungleAdapterBase(
    @JvmField val callback: com.google.android.gms.ads.mediation.MediationAdLoadCallback<*, *>,
    @JvmField val config: VungleAdapterConfig
) {
    abstract fun renderAd(
        view: com.vungle.ads.VungleBannerView,
        configuration: com.google.android.gms.ads.mediation.MediationBannerAdConfiguration
    )
}

/** Sends what ReleaseAndSendRunnable reads from a Session's source. */
interface MessageSink {
    fun send(message: Any?)
}

/** Where a Session's messages come from. */
interface MessageSource {
    fun read(): Any?
}

/** Events a TextSource may be told of. */
interface TextEvent

/** Receives the texts a TextSource loads. */
interface TextCallback

/** A holder of analytics parameters. */
open class ParameterHolder {
    @JvmField
    var parameters: Map<*, *>? = null
}

/** The parameter holder MapHolderFactory creates. */
class AnalyticsParameterHolder : ParameterHolder()

/** Picasso's request under a renamed name: the uri to load. */
class Request(@JvmField val uri: android.net.Uri)

/** Picasso's request handler under a renamed name; a result carries the opened source and where it came from. */
abstract class RequestHandler {
    abstract fun canHandleRequest(data: Request): Boolean

    @Throws(java.io.IOException::class)
    abstract fun load(data: Request, networkPolicy: Int): Result?

    class Result(@JvmField val source: okio.Source?, @JvmField val loadedFrom: Int)
}

/** Picasso's memory cache under a renamed name, over an LruCache of the given size. */
class BitmapCache(maxSize: Int) {
    @JvmField
    val lruCache = android.util.LruCache<String, android.graphics.Bitmap>(maxSize)
}

/** Picasso's main-thread handler holder under a renamed name. */
object ImageLoader {
    @JvmField
    val mainHandler = android.os.Handler(android.os.Looper.getMainLooper())
}

/** Picasso's leak-flushing handler: it keeps its thread's looper busy by re-sending itself every second. */
class KeepAliveHandler(looper: android.os.Looper) : android.os.Handler(looper) {
    override fun handleMessage(msg: android.os.Message) {
        sendMessageDelayed(obtainMessage(), 1000)
    }
}

/** Picasso's stats snapshot under a renamed name. */
data class PicassoStatsSnapshot(
    val maxSize: Int,
    val size: Int,
    val cacheHits: Long,
    val cacheMisses: Long,
    val totalDownloadSize: Long,
    val totalOriginalBitmapSize: Long,
    val totalTransformedBitmapSize: Long,
    val averageDownloadSize: Long,
    val averageOriginalBitmapSize: Long,
    val averageTransformedBitmapSize: Long,
    val downloadCount: Int,
    val originalBitmapCount: Int,
    val transformedBitmapCount: Int,
    val timeStamp: Long
)

/** A Play Core style service client: it logs, posts to its handler and keeps the bound service's binder. */
open class ServiceClient(private val tag: String) {
    @JvmField
    val logger = ServiceLogger(tag)

    @JvmField
    var binder: android.os.IBinder? = null

    private val handler = android.os.Handler(android.os.Looper.getMainLooper())

    fun getHandler(): android.os.Handler = handler
}

/** Logs a service client's formatted messages. */
class ServiceLogger(private val tag: String) {
    fun info(format: String, vararg args: Any?) {
        android.util.Log.i(tag, String.format(format, *args))
    }
}

/** Keeps the binder of a newly connected service on its client. */
class ServiceConnectedTask(private val connection: ServiceConnectionImpl, private val binder: android.os.IBinder?) :
    Runnable {
    override fun run() {
        connection.owner.binder = binder
    }
}

/** Drops the binder of a disconnected service. */
class ServiceDisconnectedTask(private val connection: ServiceConnectionImpl) : Runnable {
    override fun run() {
        connection.owner.binder = null
    }
}

/** A font request under a renamed name (SingleItemCallable). */
class SourceRequest

/** The synchronous fetch SingleItemCallable runs; it gives no result here. */
object SourceRequestWorker {
    @JvmStatic
    fun fetchSync(context: android.content.Context, requests: List<*>, key: String, version: Int): Any? = null
}

/** An ad source request under a renamed name (ListTransformerAdapter). */
class AdSourceRequest

/** Maps ad source requests over a list; a request passes through unchanged. */
class ListTransformer(@JvmField val items: List<*>) : Transformer<AdSourceRequest, AdSourceRequest> {
    override fun apply(p0: AdSourceRequest): AdSourceRequest = p0
}

/** Makes a transformer from its value; kind tells the adapters apart. */
abstract class TransformerAdapter(@JvmField val value: Any?, @JvmField val kind: Int) {
    abstract fun createTransformer(): Transformer<AdSourceRequest, AdSourceRequest>
}

/** A connection's controller: its queue and entry, and runNamed runs an action under a name. */
open class ConnectionController {
    @JvmField
    val queue: java.util.LinkedList<Any?> = java.util.LinkedList()

    @JvmField
    var entry: Any? = null

    fun runNamed(action: Runnable, name: String) {
        action.run()
    }
}

/** Told when a connection opens. */
class OpenConnectionCallback(@JvmField val controller: ConnectionController)

/** Opens a controller's connection. */
class OpenConnectionAction(@JvmField val controller: ConnectionController, @JvmField val callback: OpenConnectionCallback) :
    Runnable {
    override fun run() {
    }
}

/** Moshi-style reader of names under a renamed name: Options are the names it selects among. */
class NameReader {
    class Options private constructor(@JvmField val strings: Array<out String>) {
        companion object {
            @JvmStatic
            fun of(vararg options: String): Options = Options(options)
        }
    }
}

/** A stored property of ProtoDescriptors. */
class PrimaryProperty

/** A stored number property of ProtoDescriptors. */
class NumberProperty

/** A protobuf message schema's info under a renamed name (ProtoMessageInfo). */
interface MessageSchemaInfo {
    fun getDefaultInstance(): ProtoMessage
    fun hasSecondFlag(): Boolean
    fun getKind(): Int
}

/** A generated protobuf message under a renamed name. */
abstract class GeneratedProtoMessage : ProtoMessage()

/** Lottie's gradient colour under a renamed name: its stop positions and colours. */
class Gradient(@JvmField val positions: FloatArray, @JvmField val colors: IntArray) {
    /** Copies the other gradient's stops into this one's arrays. */
    fun copyFrom(other: Gradient) {
        val count = minOf(colors.size, other.colors.size)
        System.arraycopy(other.positions, 0, positions, 0, count)
        System.arraycopy(other.colors, 0, colors, 0, count)
    }

    override fun equals(other: Any?): Boolean =
        other is Gradient && positions.contentEquals(other.positions) && colors.contentEquals(other.colors)

    override fun hashCode(): Int = 31 * positions.contentHashCode() + colors.contentHashCode()
}

/** Lottie's logger under a renamed name. */
object AnimLog {
    @JvmStatic
    fun warning(message: String) {
        android.util.Log.w("LOTTIE", message)
    }
}

/** Lottie's linear interpolation under a renamed name. */
object Interpolation {
    @JvmStatic
    fun lerp(a: Float, b: Float, fraction: Float): Float = a + fraction * (b - a)
}

// --- androidx.webkit's feature list and Lottie's animatable-value parsers under R8 names (ParserUtils) ---

/** WebView's feature list: g is a feature's start set, c holds the known features. */
class cn {
    class g

    companion object {
        @JvmField
        val c: MutableSet<za1> = HashSet()
    }
}

/** Holds the initial feature. */
object pd9 {
    @JvmField
    val a = cn.g()
}

/** A WebView feature: its name (a) and whether the running WebView supports it. */
abstract class za1 {
    abstract fun a(): String
    abstract fun isSupported(): Boolean
}

/** Lottie's logger for unknown names. */
object jha {
    @JvmStatic
    fun c(message: String) {
        android.util.Log.w("LOTTIE", message)
    }
}

/** Lottie's JSON reader. */
open class ml4

/** Lottie's composition. */
open class qz4

/** Lottie's keyframes parser: a reads the keyframes of one value with the given value parser and scale. */
object wo4 {
    @JvmStatic
    @Throws(java.io.IOException::class)
    fun a(reader: Any?, composition: qz4?, scale: Float, valueParser: Any?, multiDimensional: Boolean): java.util.ArrayList<Any?> =
        java.util.ArrayList()
}

/** Lottie's float value parser. */
object e41 {
    @JvmField
    val a = Any()
}

/** Lottie's integer value parser. */
object gv {
    @JvmField
    val a = Any()
}

/** Lottie's colour value parser. */
object y13 {
    @JvmField
    val a = Any()
}

/** Lottie's shape-data value parser. */
object mi6 {
    @JvmField
    val a = Any()
}

/** Lottie's screen scale. */
object t19 {
    @JvmStatic
    fun c(): Float = android.content.res.Resources.getSystem().displayMetrics.density
}

/** Lottie's gradient-colour value parser: a is the number of colour stops. */
class oq3 {
    @JvmField
    var a: Int = 0
}

/** Lottie's keyframe: its start (b) and end (c) values. */
class to4<T>(@JvmField val b: T?, @JvmField val c: T?)

/** Lottie's gradient colour: its values (a); b gives one over the given stop positions. */
class lq3(@JvmField val a: FloatArray) {
    fun b(positions: FloatArray): lq3 = lq3(positions)
}

/** Lottie's animatable float value. */
class jk(@JvmField val keyframes: List<*>, @JvmField val kind: Int)

/** Lottie's animatable integer value. */
class kk(@JvmField val keyframes: List<*>, @JvmField val kind: Int)

/** Lottie's animatable gradient colour. */
class lk(@JvmField val keyframes: List<*>, @JvmField val kind: Int)

/** Lottie's animatable colour. */
class mk(@JvmField val keyframes: List<*>, @JvmField val kind: Int)

/** Lottie's animatable shape value. */
class pk(@JvmField val keyframes: List<*>, @JvmField val kind: Int)

// --- Lottie's keyframe animations, layer base and drop shadow under renamed names (ShapeTransformAnimator) ---

/** Lottie's keyframe animation base: listeners told of changes, its current value and a value callback. */
abstract class BaseKeyframeAnimation<K, A> {
    fun interface AnimationListener {
        fun onValueChanged()
    }

    private val listeners = ArrayList<AnimationListener>()

    @JvmField
    var currentValue: A? = null

    @JvmField
    var lottieValueCallback: com.airbnb.lottie.value.LottieValueCallback<A>? = null

    fun addUpdateListener(listener: AnimationListener) {
        listeners.add(listener)
    }

    fun notifyListeners() {
        for (listener in listeners) listener.onValueChanged()
    }

    open fun getValue(): A? = currentValue

    fun setValueCallback(callback: com.airbnb.lottie.value.LottieValueCallback<A>?) {
        lottieValueCallback = callback
        notifyListeners()
    }

    @JvmField
    var valueCallbackHolder: ValueCallback<*>? = null

    fun setValueCallback(callback: ValueCallback<*>?) {
        valueCallbackHolder = callback
        notifyListeners()
    }
}

/** Lottie's float keyframe animation: its value starts at the first keyframe's start value. */
class FloatKeyframeAnimation(@JvmField val keyframes: List<*>) : BaseKeyframeAnimation<Float, Float>() {
    init {
        currentValue = (keyframes.firstOrNull() as? AnimationKeyframe)?.startValue as? Float ?: 0f
    }

    fun getFloatValue(): Float = getValue() ?: 0f
}

/** Lottie's animatable colour value: its animation is a ColorKeyframeAnimation over its keyframes. */
class AnimatableColor(@JvmField val keyframes: List<*>) {
    @Suppress("UNCHECKED_CAST")
    fun createAnimation(): BaseKeyframeAnimation<Int, Int> =
        ColorKeyframeAnimation(keyframes) as BaseKeyframeAnimation<Int, Int>
}

/** Lottie's animatable float value. */
class AnimatableFloat(@JvmField val keyframes: List<*>) {
    fun createAnimation(): FloatKeyframeAnimation = FloatKeyframeAnimation(keyframes)
}

/** Lottie's drop-shadow effect: colour, opacity, direction, distance and radius. */
class DropShadowEffect(
    @JvmField val color: AnimatableColor,
    @JvmField val opacity: AnimatableFloat,
    @JvmField val direction: AnimatableFloat,
    @JvmField val distance: AnimatableFloat,
    @JvmField val radius: AnimatableFloat
)

/** Lottie's drop shadow to draw: radius, offset and colour; transformBy maps them through a matrix. */
class DropShadow {
    @JvmField
    var radius = 0f

    @JvmField
    var dx = 0f

    @JvmField
    var dy = 0f

    @JvmField
    var color = 0

    @JvmField
    var cache: Any? = null

    fun transformBy(matrix: android.graphics.Matrix) {
        val offset = floatArrayOf(dx, dy)
        matrix.mapVectors(offset)
        dx = offset[0]
        dy = offset[1]
        radius = matrix.mapRadius(radius)
    }
}

/** A layer's transform: its matrix. */
class LayerTransform {
    private val matrix = android.graphics.Matrix()

    fun getMatrix(): android.graphics.Matrix = matrix
}

/**
 * Lottie's layer base: the drawable host and model it was made for, the animations it advances, its transform and
 * bounds matrix, a change hook, and the steps a layer overrides (bounds, value callbacks, drawing, drop shadow,
 * key paths).
 */
abstract class BaseLayer() {
    constructor(host: AnimationHost?, layerModel: LayerModel?) : this() {
        this.host = host
        this.layer = layerModel
    }

    private val animations = ArrayList<BaseKeyframeAnimation<*, *>>()

    @JvmField
    var host: AnimationHost? = null

    @JvmField
    var layer: LayerModel? = null

    @JvmField
    val transform = LayerTransform()

    @JvmField
    val boundsMatrix = android.graphics.Matrix()

    open fun onValueChanged() {
    }

    fun addAnimation(animation: BaseKeyframeAnimation<*, *>?) {
        if (animation != null) animations.add(animation)
    }

    open fun getBounds(outBounds: android.graphics.RectF, parentMatrix: android.graphics.Matrix, applyParents: Boolean) {
        outBounds.set(0f, 0f, 0f, 0f)
        boundsMatrix.set(parentMatrix)
        if (applyParents) boundsMatrix.preConcat(transform.getMatrix())
    }

    open fun addValueCallback(callback: ValueCallback<*>?, property: Any?) {
    }

    open fun renderLayer(canvas: android.graphics.Canvas, parentMatrix: android.graphics.Matrix, parentAlpha: Int, parentContext: DrawContext?) {
    }

    open fun getDropShadowEffect(): DropShadowEffect? = layer?.dropShadowEffect

    open fun resolveKeyPath(keyPath: KeyPath?, depth: Int, accumulator: ArrayList<*>?, currentPartialKeyPath: KeyPath?) {
    }
}

/** The drawable a Lottie layer draws for. */
interface AnimationHost

/** Lottie's composition. */
class Composition

/** Lottie's key path. */
class KeyPath

/** Lottie's layer model: its shapes, transform and drop shadow. */
class LayerModel(
    @JvmField val shapes: List<*>,
    @JvmField val transformSpec: TransformSpec?,
    @JvmField val dropShadowEffect: DropShadowEffect?
)

/** Lottie's animatable transform of a layer. */
class TransformSpec

/** Lottie's shape group: a name, its shapes and whether it is hidden. */
class ShapeGroup(@JvmField val name: String, @JvmField val items: List<*>, @JvmField val hidden: Boolean)

/** Lottie's composition layer, a layer other layers are nested in. */
open class CompositionLayer(host: AnimationHost?, layerModel: LayerModel?) : BaseLayer(host, layerModel)

/** Lottie's content group: the contents of a shape group, which it bounds, draws and resolves key paths through. */
class ContentGroup(
    @JvmField val host: AnimationHost?,
    @JvmField val layer: BaseLayer?,
    @JvmField val shapeGroup: ShapeGroup,
    @JvmField val composition: Composition?
) {
    @JvmField
    var contents: List<*> = emptyList<Any?>()

    fun setContents(contentsBefore: List<*>, contentsAfter: List<*>) {
    }

    fun computeBounds(outBounds: android.graphics.RectF, parentMatrix: android.graphics.Matrix, applyParents: Boolean) {
    }

    fun draw(canvas: android.graphics.Canvas, parentMatrix: android.graphics.Matrix, parentAlpha: Int, parentContext: DrawContext?) {
    }

    fun resolveChildKeyPath(keyPath: KeyPath?, depth: Int, accumulator: ArrayList<*>?, currentPartialKeyPath: KeyPath?) {
    }
}

/** What a layer's transform hands its contents to draw with: the matrix and alpha. */
class TransformDrawContext(@JvmField val matrix: android.graphics.Matrix, @JvmField val alpha: Int) : DrawContext

/** Lottie's transform keyframe animation of a layer: its animations and the draw context it makes. */
class TransformAnimation(@JvmField val layer: BaseLayer?, @JvmField val listener: BaseLayer?, @JvmField val spec: TransformSpec) {
    @JvmField
    val primaryAnimation = FloatKeyframeAnimation(emptyList<Any?>())

    @JvmField
    val anchorAnimation = FloatKeyframeAnimation(emptyList<Any?>())

    @JvmField
    val positionAnimation = FloatKeyframeAnimation(emptyList<Any?>())

    @JvmField
    val scaleAnimation = FloatKeyframeAnimation(emptyList<Any?>())

    @JvmField
    val rotationAnimation = FloatKeyframeAnimation(emptyList<Any?>())

    fun setAnchorCallback(callback: ValueCallback<*>?) {
        anchorAnimation.setValueCallback(callback)
    }

    fun apply(parentMatrix: android.graphics.Matrix, parentAlpha: Int): DrawContext =
        TransformDrawContext(android.graphics.Matrix(parentMatrix), parentAlpha)
}

/** Lottie's animatable properties that a value callback can be set for. */
object AnimationProperty {
    @JvmField
    val ORIGIN_POINT = android.graphics.PointF()

    @JvmField
    val TRANSFORM_ANCHOR_POINT = android.graphics.PointF()

    @JvmField
    val TRANSFORM_POSITION = android.graphics.PointF()

    @JvmField
    val TRANSFORM_SCALE = Any()

    @JvmField
    val TRANSFORM_ROTATION: Float? = 1f
}
