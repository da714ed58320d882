/*
 * Stands in for R8-renamed Compose and Coil internals that the Compose pieces in unnamed/ name:
 * the tap-and-press detector's scopes and helpers (foundation's PressGestureScopeImpl `fm6`, its
 * callbacks `a11.a`/`a11.b`, the pointer input scope `cj6`, the await scope `m10`, the first-down
 * and up helpers `qe8`, the pointer change `ui6`, the pass `qi6`), each mapped onto the served
 * foundation/ui 1.4.3 API; the fill modifier's direction; Coil-compose's constraints size
 * resolver pieces over coil-base 2.2.2; the image bitmap (`r44`, `sh`) and its log (`l12`); and the
 * snapshot map iterator (`h38`) with its concurrent-modification error (`uu1`) that MapEntry reads;
 * what the motion-event adapter gn5 builds: the packed offset maker (`nz5`), a pointer's raw
 * position (`hn5`), the compose view's screen/local mapping (`fg`), the historical change (`uv3`),
 * the pointer input event and its data (`xi6`, `yi6`); the measure-policy pieces MeasurePolicyImpl
 * implements and calls (`z95`, `fr4$k`, `mr5.a`, `aa5`, `le1`, `it2`, `uv`); the platform-view
 * holder a99 extends (`qj`, with `h91`, `nt5`, `a0`); the colour locals and arithmetic of the
 * ripple theme AdaptiveColorProvider (`ColorLocals`, `ThemeLocals`, `PackedColor`, `ThemeColors`,
 * `ColorMath`, over ui-graphics' Color); the modifier (`kl5`) and the hover effects ImageDuplicateEffect
 * builds (`eq5`, `gx3`, `hx3`, `x91`, `ir2`, `lo2`, `kx3`, `lx3`, `mx3`, `lb8`), over foundation's
 * interaction source and hover interactions, the runtime's remember observers and ui's pointerInput;
 * what ComposeHelper's pointer-input modifier takes: `Modifier.composed` (`j81`, `eb4`), the density
 * and view-configuration locals (`v91`, `b92`, `w89`), ui's suspending pointer-input filter (`ib8`),
 * its launched block (`kb8`, `lo2.d`) and the empty pointer event (`oi6`, `ht2`).
 */
@file:Suppress("ILLEGAL_RESTRICTED_SUSPENDING_FUNCTION_CALL", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal as Local
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Constraints
import coil.size.Dimension
import coil.size.Size
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.sync.Mutex

/** The press gesture scope: the lock a press holds ([f]), and whether it was released ([d]) or cancelled ([e]). */
class fm6 {
    @JvmField
    val f: PressLock = PressLock()

    @JvmField
    var d: Boolean = false

    @JvmField
    var e: Boolean = false

    /** The press scope's mutex: [k] unlocks it. */
    class PressLock {
        private val mutex = Mutex()

        fun tryLock(): Boolean = mutex.tryLock()

        fun k(owner: Any?) = mutex.unlock(owner)
    }
}

/** The tap-and-press callbacks: [a] the press (in the press scope), [b] the tap. */
class a11 {
    interface a {
        suspend operator fun invoke(scope: fm6, offset: lz5)
    }

    fun interface b {
        operator fun invoke(offset: lz5)
    }
}

/** The pointer input scope; [g0] runs a block in its pointer-event scope. */
class cj6(@JvmField val scope: PointerInputScope) {
    suspend fun <R> g0(block: suspend m10.() -> R): R = scope.awaitPointerEventScope { m10(this).block() }
}

/** The scope in which pointer events are awaited. */
class m10(@JvmField val scope: AwaitPointerEventScope)

/** The pass a pointer event is dispatched in. */
typealias qi6 = PointerEventPass

/** One pointer change: [c] its position (packed offset), [a] consumes it. */
class ui6(@JvmField val change: PointerInputChange) {
    @JvmField
    val c: Long = (change.position.x.toRawBits().toLong() shl 32) or (change.position.y.toRawBits().toLong() and 0xFFFFFFFFL)

    fun a() = change.consume()
}

/** The tap detector's helpers: [a] is the press callback that does nothing, a(...) awaits the first down, [b] the up or a cancel. */
object qe8 {
    @JvmField
    val a: a11.a = object : a11.a {
        override suspend fun invoke(scope: fm6, offset: lz5) {}
    }

    suspend fun a(events: m10, pass: qi6, requireUnconsumed: Boolean): ui6 =
        ui6(events.scope.awaitFirstDown(requireUnconsumed, pass))

    suspend fun b(events: m10): ui6? = events.scope.waitForUpOrCancellation()?.let { ui6(it) }
}

/** The axes a fraction-size modifier fills. */
enum class FillDirection { Vertical, Horizontal, Both }

/** A size resolver whose suspend `size()` is called with its continuation ([SizeRequest]). */
interface SizeSource {
    fun size(request: SizeRequest): Any?
}

/** The continuation a [SizeSource] resumes with its size. */
typealias SizeRequest = Continuation<Any?>

/** The constraints before the first measure. */
val ZeroConstraints: Constraints = Constraints.fixed(0, 0)

/** The sizes that measured constraints give: none for zero constraints, an undefined axis where unbounded. */
fun PlaceableFlow(constraints: Flow<Constraints>): Flow<Size> = constraints.mapNotNull {
    if (it.maxWidth == 0 && it.maxHeight == 0) {
        null
    } else {
        Size(
            if (it.hasBoundedWidth) Dimension(it.maxWidth) else Dimension.Undefined,
            if (it.hasBoundedHeight) Dimension(it.maxHeight) else Dimension.Undefined
        )
    }
}

/** The first size of [sizes], through the [request] continuation (COROUTINE_SUSPENDED while it waits). */
fun awaitSize(sizes: Flow<Size>, request: SizeRequest): Any? =
    suspend { sizes.first() }.startCoroutineUninterceptedOrReturn(request)

/** An image bitmap. */
interface r44

/** An image bitmap over a platform bitmap ([a]). */
class sh(@JvmField val a: Bitmap) : r44

/** The graphics log. */
object l12 {
    @JvmStatic
    fun e(message: String) {
        Log.e("Compose", message)
    }
}

/** The concurrent-modification error of the snapshot collections. */
object uu1 {
    @JvmStatic
    fun c(): Nothing = throw ConcurrentModificationException()
}

/**
 * The snapshot map's entry iterator: the map ([c]), the modification it expects ([e]) and the
 * entry it is on ([f]).
 */
class h38<K, V>(@JvmField val c: StateMap<K, V>) {
    @JvmField
    var e: Int = c.c().d

    @JvmField
    var f: Map.Entry<K, V>? = null

    /** A map whose record counts its modifications ([Record.d]). */
    class StateMap<K, V> {
        private val values = LinkedHashMap<K, V>()
        private val record = Record()

        fun c(): Record = record

        fun put(key: K, value: V): V? {
            record.d++
            return values.put(key, value)
        }
    }

    class Record {
        @JvmField
        var d: Int = 0
    }
}

/** Packs an x/y pair into an offset (x in the high 32 bits, y in the low, as float bits). */
object nz5 {
    @JvmStatic
    fun a(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
}

/** The raw (screen) position of pointer [index] of a motion event (API 29). */
object hn5 {
    @JvmStatic
    fun a(event: MotionEvent, index: Int): Long = nz5.a(event.getRawX(index), event.getRawY(index))
}

/** The compose view: [A] maps a screen position into it, [v] one of its positions onto the screen. */
open class fg(context: Context) : ViewGroup(context) {
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {}

    /** The view itself, and its layout root (ComposeWrapper). */
    val view: View get() = this

    val root: Any? = null

    fun A(screenPosition: Long): Long {
        val location = IntArray(2)
        getLocationOnScreen(location)
        return nz5.a(unpackX(screenPosition) - location[0], unpackY(screenPosition) - location[1])
    }

    fun v(localPosition: Long): Long {
        val location = IntArray(2)
        getLocationOnScreen(location)
        return nz5.a(unpackX(localPosition) + location[0], unpackY(localPosition) + location[1])
    }

    private fun unpackX(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

    private fun unpackY(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
}

/** One historical position of a pointer. */
typealias uv3 = HistoricalChange

/** One pointer of a pointer input event. */
data class yi6(
    val id: Long,
    val uptime: Long,
    val positionOnScreen: Long,
    val position: Long,
    val down: Boolean,
    val type: Int,
    val issuesEnterExit: Boolean,
    val historical: List<uv3>,
    val scrollDelta: Long,
)

/** A pointer input event: its pointers and the motion event they came from. */
class xi6(@JvmField val pointers: List<yi6>, @JvmField val motionEvent: MotionEvent)

/** A measure policy: [a] measures the children in a measure scope under packed constraints. */
interface z95 {
    fun a(scope: `fr4$k`, measurables: mr5.a, constraints: Long): aa5
}

/** A measure scope: [w] makes the layout result of a size, its alignment lines and its placement. */
interface `fr4$k` {
    fun w(width: Int, height: Int, alignmentLines: Map<Any, Int>, placementBlock: (Any) -> Unit): aa5
}

/** The measurables a measure policy is given. */
class mr5 {
    interface a
}

/** The result of a measure. */
interface aa5

/** Reads packed constraints: [g] the min width, [f] the min height. */
object le1 {
    @JvmStatic
    fun g(constraints: Long): Int = Constraints(constraints).minWidth

    @JvmStatic
    fun f(constraints: Long): Int = Constraints(constraints).minHeight
}

/** The empty alignment-line map. */
object it2 {
    @JvmField
    val c: Map<Any, Int> = emptyMap()
}

/** The placement block that places nothing. */
object uv {
    @JvmField
    val i: (Any) -> Unit = {}
}

/** A composition context a holder composes under. */
open class h91

/** A nested-scroll dispatcher. */
open class nt5 {
    /** The node's wrapper, its coroutine scope and its parent (NestedScrollCoroutineNode). */
    @JvmField
    var a: rt5? = null

    @JvmField
    var b: oi1? = null

    @JvmField
    var c: Any? = null
}

/** A view that hosts a composition. */
open class a0(context: Context) : ViewGroup(context) {
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {}
}

/**
 * Holds a platform view inside a composition: [view] is its only child, laid out to its size, and
 * [update] runs once a view is held.
 */
open class qj(context: Context, @JvmField val parentContext: h91?, @JvmField val dispatcher: nt5?) : ViewGroup(context) {
    var view: View? = null
        set(value) {
            if (value !== field) {
                field = value
                removeAllViews()
                if (value != null) {
                    addView(value)
                    update()
                }
            }
        }

    open val subCompositionView: a0?
        get() = null

    open val viewRoot: View?
        get() = null

    var update: () -> Unit = {}
        set(value) {
            field = value
            if (view != null) {
                value()
            }
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val child = view
        if (child == null) {
            setMeasuredDimension(0, 0)
        } else {
            child.measure(widthMeasureSpec, heightMeasureSpec)
            setMeasuredDimension(child.measuredWidth, child.measuredHeight)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        view?.layout(0, 0, r - l, b - t)
    }
}

/** A packed colour (ui-graphics' Color bits). */
class PackedColor(override val value: Long) : ColorValue

/** The content colour the ripple starts from (black unless provided). */
object ColorLocals {
    @JvmField
    val primaryColor: ProvidableCompositionLocal<ColorValue> = compositionLocalOf<ColorValue> { PackedColor(Color.Black.value.toLong()) }
}

/** The theme's colours: whether it is a light theme. */
class ThemeColors(private val light: Boolean) {
    fun isLight(): Boolean = light
}

/** The theme's colours (a light theme unless provided). */
object ThemeLocals {
    @JvmField
    val colors: ProvidableCompositionLocal<ThemeColors> = staticCompositionLocalOf { ThemeColors(true) }
}

/** Colour arithmetic on packed colours. */
object ColorMath {
    /** The relative luminance of [color], 0 for black to 1 for white. */
    @JvmStatic
    fun luminance(color: Long): Float = Color(color.toULong()).luminance()
}

/** A modifier; [a.c] is the empty one, [Wrapped] one made by the UI's modifier functions. */
interface kl5 : Modifier {
    /** Modifier.then (ComposeUtils). */
    fun s(other: kl5): kl5 = Wrapped(then(other))

    object a : kl5, Modifier by Modifier {
        @JvmField
        val c: kl5 = this
    }

    class Wrapped(modifier: Modifier) : kl5, Modifier by modifier
}

/** An interaction source: [b] emits an interaction, [tryEmit] without suspending. */
class eq5(@JvmField val source: MutableInteractionSource) {
    suspend fun b(interaction: Interaction) = source.emit(interaction)

    fun tryEmit(interaction: Interaction): Boolean = source.tryEmit(interaction)
}

/** The start of a hover. */
typealias gx3 = HoverInteraction.Enter

/** The end of a hover. */
typealias hx3 = HoverInteraction.Exit

/** The empty coroutine context. */
object ir2 {
    @JvmField
    val c: CoroutineContext = EmptyCoroutineContext
}

/** A remembered coroutine scope ([c]) of a composition, cancelled when the composition forgets it. */
class x91(@JvmField val c: CoroutineScope) : RememberObserver {
    override fun onRemembered() {}

    override fun onForgotten() = c.cancel()

    override fun onAbandoned() = c.cancel()
}

/** The hover's dispose effect: when it leaves the composition, a hover still on ends. */
class kx3(private val state: jr5<gx3?>, private val producer: eq5) {
    fun onDispose() {
        state.value?.let { enter ->
            producer.tryEmit(hx3(enter))
            state.value = null
        }
    }
}

/** The hover's launched effect: once disabled, a hover still on ends. */
class lx3(
    private val enabled: Boolean,
    private val state: jr5<gx3?>,
    private val producer: eq5,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) {
    suspend fun invoke() {
        if (!enabled) {
            ImageDuplicateEffect.clearState(producer, state)
        }
    }
}

/** The hover's pointer input: a pointer entering starts a hover, leaving ends it, both in [scope]. */
class mx3(
    private val scope: CoroutineScope,
    private val producer: eq5,
    private val state: jr5<gx3?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) {
    suspend fun invoke(input: PointerInputScope) {
        val context = currentCoroutineContext()
        input.awaitPointerEventScope {
            while (context.isActive) {
                val event = awaitPointerEvent()
                when (event.type) {
                    PointerEventType.Enter ->
                        scope.launch(start = CoroutineStart.UNDISPATCHED) { ImageDuplicateEffect.initState(producer, state) }
                    PointerEventType.Exit ->
                        scope.launch(start = CoroutineStart.UNDISPATCHED) { ImageDuplicateEffect.clearState(producer, state) }
                }
            }
        }
    }
}

/** The pointer-input modifier: [a] runs [block] on the pointer events of [base]'s element, restarted when [key] changes. */
object lb8 {
    @JvmStatic
    fun a(base: kl5, key: Any?, block: mx3): kl5 = kl5.Wrapped(base.pointerInput(key) { block.invoke(this) })
}

/** The composition's effects: [f] a coroutine scope, [a] a dispose effect, [c] and [d] launched effects, each remembered by key. */
@OptIn(InternalComposeApi::class)
object lo2 {
    @JvmStatic
    fun f(context: CoroutineContext, composer: Composer): CoroutineScope {
        val applyContext = composer.applyCoroutineContext
        return CoroutineScope(applyContext + Job(applyContext[Job]) + context)
    }

    @JvmStatic
    fun a(key: Any?, effect: kx3, composer: Composer) {
        remember(key, composer) {
            object : RememberObserver {
                override fun onRemembered() {}

                override fun onForgotten() = effect.onDispose()

                override fun onAbandoned() {}
            }
        }
    }

    @JvmStatic
    fun c(effect: lx3, composer: Composer, key: Any?) = launch(composer, key) { effect.invoke() }

    @JvmStatic
    fun d(key1: Any?, key2: Any?, effect: kb8, composer: androidx.compose.runtime.a) =
        launch(composer.composer, key1, key2) { effect.invoke(this) }

    /** Launches [block] when the composition remembers it, again when a key changes, and cancels it when forgotten. */
    private fun launch(composer: Composer, vararg keys: Any?, block: suspend CoroutineScope.() -> Unit) {
        val context = composer.applyCoroutineContext
        remember(keys, composer) {
            object : RememberObserver {
                private var job: Job? = null

                override fun onRemembered() {
                    job?.cancel()
                    job = CoroutineScope(context).launch(block = block)
                }

                override fun onForgotten() {
                    job?.cancel()
                    job = null
                }

                override fun onAbandoned() {
                    job?.cancel()
                    job = null
                }
            }
        }
    }

    /** Stores what [make] builds when [key] changed or nothing is stored yet. */
    private fun remember(key: Any?, composer: Composer, make: () -> Any) = remember(arrayOf(key), composer, make)

    /** Stores what [make] builds when one of [keys] changed or nothing is stored yet. */
    private fun remember(keys: Array<out Any?>, composer: Composer, make: () -> Any) {
        composer.startReplaceableGroup(1157296644)
        var changed = false
        for (key in keys) {
            changed = composer.changed(key) or changed
        }
        if (changed || composer.rememberedValue() === Composer.Empty) {
            composer.updateRememberedValue(make())
        }
        composer.endReplaceableGroup()
    }
}

/** Modifier.composed: [a] makes a modifier whose [factory] runs in the composition of each element it is set on. */
object j81 {
    @JvmStatic
    fun a(
        modifier: kl5,
        inspectorInfo: (InspectorInfo) -> Unit,
        factory: (kl5, androidx.compose.runtime.a, Int) -> kl5,
    ): kl5 = kl5.Wrapped(modifier.composed(inspectorInfo, ComposedFactory(factory)))

    /**
     * The factory in the composable form that composed's materialization calls (modifier, composer, changed);
     * the one-argument form, which a composable lambda never gets, throws.
     */
    private class ComposedFactory(
        private val factory: (kl5, androidx.compose.runtime.a, Int) -> kl5,
    ) : (Modifier) -> Modifier, (Modifier, Composer, Int) -> Modifier {
        override fun invoke(modifier: Modifier): Modifier = throw IllegalStateException("a composed factory runs with a composer")

        override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier =
            factory(modifier as? kl5 ?: kl5.Wrapped(modifier), androidx.compose.runtime.a(composer), changed)
    }
}

/** The inspector info of modifiers that give none. */
object eb4 {
    /** Chains [other] after [modifier] with the inspector info [inspectorInfo] (ComposeUtils). */
    @JvmStatic
    fun a(modifier: kl5, inspectorInfo: (InspectorInfo) -> Unit, other: kl5): kl5 = kl5.Wrapped(modifier.then(other))

    @JvmField
    val a_4: (InspectorInfo) -> Unit = NoInspectorInfo
}

/** The density and view-configuration locals. */
object v91 {
    @JvmField
    val e_3: Local<Density> = LocalDensity

    @JvmField
    val o_2: Local<ViewConfiguration> = LocalViewConfiguration
}

/** A view configuration. */
typealias w89 = ViewConfiguration

/** ui's suspending pointer-input filter as a modifier ([filter]). */
class ib8 private constructor(private val pointerFilter: SuspendingPointerInputFilter) : kl5, Modifier by pointerFilter {
    constructor(config: w89, density: b92) : this(SuspendingPointerInputFilter(config, density))

    /** Runs [block] over this filter's pointer events, with [scope] as the scope its handlers launch in. */
    suspend fun run(scope: CoroutineScope, block: suspend cj6.() -> Unit) {
        pointerFilter.coroutineScope = scope
        cj6(pointerFilter).block()
    }
}

/** The launched block of a pointer-input modifier: it runs [block] over [input]'s pointer events in the effect's scope. */
class kb8(
    private val input: ib8,
    private val block: suspend cj6.() -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) {
    suspend fun invoke(scope: CoroutineScope) {
        input.run(scope, block)
    }
}

/** A list with nothing in it. */
object ht2 {
    @JvmField
    val c: List<Any?> = emptyList()
}

/** A pointer event: its changes, and the platform event it came from. */
class oi6(@JvmField val changes: List<Any?>, @JvmField val internalEvent: Any?)
