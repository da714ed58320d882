/*
 * Stands in for R8-renamed internals of the UI toolkit (Compose) that the toolkit pieces in
 * unnamed/ name: packing of offsets, Dp, text units and corner radii into one Long, their printing,
 * hash helpers, corner shapes and a few marker types (members called only).
 */
package unnamed

/** A colour model; ColorSpaceDef compares and prints it. */
data class ColorModel(val name: String) {
    override fun toString(): String = name
}

/** Integer offsets packed into one Long: x in the high 32 bits, y in the low 32 bits. */
object PackedOffsets {
    fun pack(x: Int, y: Int): Long = (x.toLong() shl 32) or (y.toLong() and 0xFFFFFFFFL)
}

object StringBuilders {
    /** Appends the value and the closing character, then returns the text. */
    fun finish(sb: StringBuilder, value: Int, end: Char): String = sb.append(value).append(end).toString()

    /** Appends the value and the closing text, then returns the text (GradientColorInterpolator). */
    @JvmStatic
    fun appendAndBuild(value: Int, end: String, sb: StringBuilder): String = sb.append(value).append(end).toString()
}

/** A Dp value [c] (ComposeUtils provides one), and Dp printing. */
class qe2(@JvmField val c: Float) {
    companion object {
        fun b(value: Float): String = if (value.isNaN()) "Dp.Unspecified" else "$value.dp"
    }
}

/** Dp offset packing (x high, y low, as float bits). */
object hu2 {
    fun b(x: Float, y: Float): Long = pack(x, y)
}

/** The value Mat4Math's wrapper factory wraps. */
class vh6

/** The wrapper Mat4Math's factory makes around a vh6. */
class hh8(val source: vh6)

/** Reads the x and y floats of a packed offset. */
object OffsetConstants {
    fun x(packed: Long): Float = Float.fromBits((packed shr 32).toInt())
    fun y(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())

    /** Whether two positions are equal (LayoutNode). */
    fun areEqual(first: Any?, second: Any?): Boolean = first == second
}

fun Size.Companion.getWidth(packed: Long): Float = Size(packed).width

fun Size.Companion.getHeight(packed: Long): Float = Size(packed).height

/** Text units: the unit type in bits 32 to 39, the float value in the low 32 bits. */
object TextUnitFactory {
    fun pack(type: Long, value: Float): Long = type or (value.toRawBits().toLong() and 0xFFFFFFFFL)
}

class TextUnitType(val typeBits: Long) {
    companion object {
        fun sameType(a: Long, b: Long): Boolean = a == b
    }
}

/** Corner radii: x in the high 32 bits, y in the low 32 bits, as float bits. */
object CornerRadiusUtils {
    val ZERO: Long = pack(0.0f, 0.0f)
    val marker: Long = ZERO

    fun getX(packed: Long): Float = Float.fromBits((packed shr 32).toInt())
    fun getY(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
    fun isEqual(a: Long, b: Long): Boolean = a == b

    fun describe(packed: Long): String {
        val x = getX(packed)
        val y = getY(packed)
        return if (x == y) {
            "CornerRadius.circular(" + x.toStringAsFixed(1) + ")"
        } else {
            "CornerRadius.elliptical(" + x.toStringAsFixed(1) + ", " + y.toStringAsFixed(1) + ")"
        }
    }
}

object CornerRadiusFactory {
    fun create(x: Float, y: Float): Long = pack(x, y)
}

object HashUtils {
    /** Adds the float's hash to result, then multiplies by multiplier. */
    fun combine(value: Float, result: Int, multiplier: Int): Int = (result + value.hashCode()) * multiplier
}

object LongHashUtils {
    /** Adds the long's hash to result, then multiplies by multiplier. */
    fun combine(result: Int, multiplier: Int, value: Long): Int = (result + value.hashCode()) * multiplier
}

object FloatFormat {
    fun format(value: Float): String = value.toStringAsFixed(1)
}

/** One corner's size, fixed in dp or in percent of the shape's smaller side. */
interface CornerSize

data class FixedCornerSize(val size: Float) : CornerSize

data class PercentCornerSize(val percent: Float) : CornerSize

/** A shape with four rounded corners. */
data class RoundedCornerShape(
    val topStart: CornerSize,
    val topEnd: CornerSize,
    val bottomEnd: CornerSize,
    val bottomStart: CornerSize,
) : Shape {
    /** Top corners of [topRadius], bottom corners of [bottomRadius] (SingleShapeProvider); [kind] is unused. */
    constructor(kind: Int, topRadius: Float, bottomRadius: Float) :
        this(FixedCornerSize(topRadius), FixedCornerSize(topRadius), FixedCornerSize(bottomRadius), FixedCornerSize(bottomRadius))
}

/** An invalidation entry of the composition, ordered by its slot location j; active while an owner holds it. */
open class fr4(@JvmField var j: Int) {
    @JvmField
    var owner: Any? = null

    fun isActive(): Boolean = owner != null
}

/** Scales an intrinsic size (packed Long) into the available size; returns packed x/y scales. */
interface ScaleMetrics {
    fun computeScale(intrinsicSize: Long, availableSize: Long): Long
}

/** An input event that modifiers can receive (rotary scroll, key). */
interface dc3

/**
 * A clock that runs a callback with the next frame's time; it sits in a coroutine context, where
 * frameClockOf finds it.
 */
interface FrameClock : kotlin.coroutines.CoroutineContext.Element {
    suspend fun <R> withFrame(callback: (Long) -> R): R

    override val key: kotlin.coroutines.CoroutineContext.Key<*>
        get() = Key

    companion object Key : kotlin.coroutines.CoroutineContext.Key<FrameClock>
}

suspend fun <R> FrameClock.awaitFrame(onFrame: (Long) -> R): R = withFrame(onFrame)

fun frameClockOf(context: kotlin.coroutines.CoroutineContext): FrameClock =
    context[FrameClock] ?: throw IllegalStateException("A frame clock is not available in this CoroutineContext")

typealias AtomicCounter = java.util.concurrent.atomic.AtomicInteger

/** A growable list whose backing array (content) and size its users read and reset directly. */
class MutableArrayObjectList<E>(initialCapacity: Int = 16) {
    @JvmField var content: Array<Any?> = arrayOfNulls(initialCapacity)
    @JvmField var size: Int = 0

    fun add(element: E): Boolean {
        if (size == content.size) {
            content = content.copyOf(maxOf(4, size * 2))
        }
        content[size++] = element
        return true
    }

    @Suppress("UNCHECKED_CAST")
    fun get(index: Int): E {
        if (index < 0 || index >= size) throw IndexOutOfBoundsException("Index $index, size $size")
        return content[index] as E
    }

    fun remove(element: E): Boolean {
        for (i in 0 until size) {
            if (content[i] == element) {
                System.arraycopy(content, i + 1, content, i, size - i - 1)
                content[--size] = null
                return true
            }
        }
        return false
    }
}

/** A font weight from 1 to 1000. */
data class FontWeight(val weight: Int)

/** Lets the platform adjust what font is resolved. */
interface PlatformResolveInterceptor {
    fun interceptFontWeight(fontWeight: FontWeight): FontWeight = fontWeight
}

/** Maps an animation fraction in 0..1 to an eased fraction. */
fun interface EasingCurve {
    fun transform(fraction: Float): Float
}

/** A float animation described by its value and velocity at a play time, and its duration. */
interface FloatSpec {
    fun getValueFromNanos(playTimeNanos: Long, initialValue: Float, targetValue: Float, initialVelocity: Float): Float
    fun getVelocityFromNanos(playTimeNanos: Long, initialValue: Float, targetValue: Float, initialVelocity: Float): Float
    fun getDurationNanos(initialValue: Float, targetValue: Float, initialVelocity: Float): Long
}

/** The scope a pointer-input block runs in. */
interface PointerInputScope

/** A coroutine-context element that carries the display density. */
interface DensityContextElement {
    val density: Float
}

/** What a ComposableFactory takes and what it makes. */
interface FactoryInput

interface ComposableResult

/** Focus interactions: a start, the end that pairs with it, and the source that takes them. */
typealias InteractionStart = androidx.compose.foundation.interaction.FocusInteraction.Focus

typealias InteractionEnd = androidx.compose.foundation.interaction.FocusInteraction.Unfocus

typealias InteractionEmitter = androidx.compose.foundation.interaction.MutableInteractionSource

/** The scope a disposable effect's body runs in. */
typealias ConsumerScope = androidx.compose.runtime.DisposableEffectScope

/** Waits until the host lets go of its lock. */
interface DensityHost {
    suspend fun awaitLock(): Boolean
}

/** A one-shot signal that suspends its waiters until it is completed. */
class SuspendSignal {
    private val completion = kotlinx.coroutines.CompletableDeferred<Unit>()

    suspend fun await() {
        completion.await()
    }
}

/** A ripple theme: the default ripple colour (packed Long) and the ripple's alphas. */
interface v47 {
    @androidx.compose.runtime.Composable
    fun a(): Long

    @androidx.compose.runtime.Composable
    fun b(): RippleAlpha
}

/** A packed colour [value] (ComposeUtils provides one), and colour constants, packed as the toolkit packs an sRGB colour (ARGB in the high 32 bits). */
class q31(@JvmField val value: Long) {
    companion object {
        /** Opaque black. */
        val b: Long = 0xFF000000L shl 32

        /** The unspecified colour. */
        val i: Long = 16L

        /** Equality of two packed colours. */
        @JvmStatic
        fun b(first: Long, second: Long): Boolean = first == second
    }
}

/** Colour maths. */
object y31 {
    /** Relative luminance (0 dark .. 1 light) of a packed sRGB colour. */
    fun e(color: Long): Float {
        val argb = (color ushr 32).toInt()
        fun linear(channel: Int): Double {
            val c = channel / 255.0
            return if (c <= 0.04045) c / 12.92 else Math.pow((c + 0.055) / 1.055, 2.4)
        }
        val r = linear((argb shr 16) and 0xFF)
        val g = linear((argb shr 8) and 0xFF)
        val b = linear(argb and 0xFF)
        return (0.2126 * r + 0.7152 * g + 0.0722 * b).toFloat().coerceIn(0f, 1f)
    }

    /** The ARGB int of a packed sRGB colour. */
    fun f(color: Long): Int = (color ushr 32).toInt()
}

/** An integer size packed into one Long: width in the high 32 bits, height in the low 32 bits. */
@JvmInline
value class PackedSize(val packed: Long)

object IntSizeUtils {
    fun pack(width: Int, height: Int): Long = (width.toLong() shl 32) or (height.toLong() and 0xFFFFFFFFL)
}

/** Holds the last measured size as observable state. */
class SizeState(val state: androidx.compose.runtime.MutableState<PackedSize>)

/** A child view that a host view group adds and keeps for drawing. */
class ChildView(context: android.content.Context) : android.view.View(context)

/** Bookkeeping that a host view group keeps alongside its children. */
class LayoutHelper

/** The platform's default font family. */
class DefaultFamily : FontFamilies()

/** A generic family the platform knows by name (sans-serif, serif ...). */
class NamedFontFamily(val name: String, val fontFamilyName: String) : FontFamilies() {
    override fun toString(): String = fontFamilyName
}

/** The font weight a typeface resolver is asked for. */
typealias TextWeight = FontWeight

/** What a typeface resolver gives back. */
interface TypefaceState

/** A path the vector drawing keeps, with its platform path. */
class ShapePath(val path: android.graphics.Path = android.graphics.Path())

/** A vector path node whose drawing is redone once it is invalidated. */
open class ShapeState(val shape: ShapePath = ShapePath()) {
    var isInvalid: Boolean = false

    fun invalidate() {
        isInvalid = true
    }
}

/** A path fill rule: 0 non-zero (winding), 1 even-odd. */
@JvmInline
value class FillRule(val value: Int)

/** One pointer's state in a gesture: where it is, whether it is down now and was down before. */
class PointerRecord(
    val position: android.graphics.PointF,
    val pressed: Boolean,
    val released: Boolean,
    val isInBounds: Boolean,
    val pointerType: Int,
) {
    /** A record of one pointer change as LayoutNode copies it into local coordinates. */
    constructor(
        id: Long,
        uptime: Long,
        positionOnScreen: android.graphics.PointF,
        pressed: Boolean,
        pressedTimestamp: Long,
        position: android.graphics.PointF,
        previousPressed: Boolean,
        type: Int,
        historical: List<HistoricalChange>?,
        originalRecord: PointerRecord?,
    ) : this(position, pressed, !pressed && previousPressed, true, type) {
        this.id = id
        this.uptime = uptime
        this.positionOnScreen = positionOnScreen
        this.pressedTimestamp = pressedTimestamp
        this.previousPressed = previousPressed
        this.historical = historical
        this.originalRecord = originalRecord
    }

    var id: Long = 0L
    var uptime: Long = 0L
    var positionOnScreen: android.graphics.PointF = position
    var pressedTimestamp: Long = 0L
    var previousPressed: Boolean = false
    val type: Int get() = pointerType
    var historical: List<HistoricalChange>? = null
    var originalRecord: PointerRecord? = null
    var dispatched: Boolean = false
}

/** Text-unit type comparison and the type and value halves of a packed text unit. */
object TextUnitTypes {
    fun isSame(a: Long, b: Long): Boolean = TextUnitType.sameType(a, b)
}

object TextUnitBits {
    fun type(packed: Long): Long = TextUnitValue.getType(packed)
    fun value(packed: Long): Float = TextUnitValue.getValue(packed)
}

object Rounding {
    fun round(value: Float): Int = Math.round(value)
}

/** A Dp size packed as two floats (width high, height low). */
object DpSizeBits {
    val UNSPECIFIED: Long = pack(Float.NaN, Float.NaN)
    fun width(packed: Long): Float = Float.fromBits((packed shr 32).toInt())
    fun height(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
}

object SizeValues {
    val UNSPECIFIED: Long = Size.Unspecified.packedValue
}

object SizePacking {
    fun pack(width: Float, height: Float): Long = unnamed.pack(width, height)
}

/** One pointer's change in an event: its id and whether its flag is on. */
class PointerInputChange2(val id: Long, val flagEnabled: Boolean)

/** The pointers of one pointer event. */
class PointerEventBatch(val pointers: List<PointerInputChange2>)

/** The layout direction that alignments are given. */
interface LayoutDirectionHolder

/** Alignment along one axis. */
interface AlignmentSpec {
    fun interface Horizontal {
        fun align(value: Int, direction: LayoutDirectionHolder): Int
    }
}

/** An offset packed into one Long, x in the high 32 bits. */
@JvmInline
value class PackedOffset2(val packed: Long)

object OffsetPacking {
    fun pack(x: Int, y: Int): Long = PackedOffsets.pack(x, y)
}

/** A group of the composition's source information and its children (groups and anchors). */
class SourceInfoGroup(val children: List<Any?>?)

/** A marker in the source information that a search looks for. */
class SourceAnchor

/** Throws IllegalStateException with the message (the toolkit's check failure). */
fun fail(message: String): Nothing = throw IllegalStateException(message)

/** A node of a vector image's tree (the served VectorGroup's constructor is internal). */
abstract class VectorNode

/** A group of vector nodes with its transform and clip path; equal when all fields are. */
data class VectorGroup(
    val name: String,
    val rotation: Float,
    val pivotX: Float,
    val pivotY: Float,
    val scaleX: Float,
    val scaleY: Float,
    val translationX: Float,
    val translationY: Float,
    val clipPathData: List<androidx.compose.ui.graphics.vector.PathNode>,
    val children: List<VectorNode>,
) : VectorNode()
