/*
 * Stands in for the renamed Compose runtime/UI/foundation internals and kotlinx.collections.immutable
 * internals that files in unnamed/ name and that no served artifact holds: only the members called,
 * signatures inferred from the call sites, plain bodies.
 */
package unnamed

import android.view.View
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.AbstractApplier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.State
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.text.TextStyle
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel

// --- kotlinx.collections.immutable's trie map (PersistentHashMapBuilder, ValueCollection) ---

/** The persistent hash map a builder builds: its trie root and size. */
class PersistentHashMap<K, V>(node: TrieNode<K, V>, size: Int) : PersistentMap<K, V>(node, size)

/** The builder's mutation owner (kotlinx's MutabilityOwnership) under its renamed name. */
class ViewBinder3

/** The value-yielding [NodeIterator]. */
class NodeValuesIterator<K, V> : NodeIterator<K, V, V>()

/** The builder's value iterator over a trie walked through [path]. */
class BuilderValuesIterator<K, V>(
    @JvmField val builder: PersistentHashMapBuilder<K, V>,
    @JvmField val path: Array<NodeIterator<K, V, V>>,
) : MutableIterator<V> {
    override fun hasNext(): Boolean = false

    override fun next(): V = throw NoSuchElementException()

    override fun remove(): Unit = throw IllegalStateException()
}

// --- kotlinx.collections.immutable's vector (VectorListIterator) ---

/** kotlinx's list iterator base: a cursor [index] within [size]. */
abstract class AbstractListIterator<T>(@JvmField var index: Int, @JvmField var size: Int) : MutableListIterator<T> {
    override fun hasNext(): Boolean = index < size

    override fun hasPrevious(): Boolean = index > 0

    override fun nextIndex(): Int = index

    override fun previousIndex(): Int = index - 1

    override fun add(element: T): Unit = throw UnsupportedOperationException()

    override fun remove(): Unit = throw UnsupportedOperationException()

    override fun set(element: T): Unit = throw UnsupportedOperationException()
}

/** kotlinx's iterator over the leaves of a vector trie of [height] levels. */
class TrieIterator<T>(rootBuffer: Array<Any?>, index: Int, size: Int, @JvmField var height: Int) :
    AbstractListIterator<T>(index, size) {
    @JvmField
    var path: Array<Any?> = arrayOfNulls<Any?>(height).also { if (height > 0) it[0] = rootBuffer }

    @JvmField
    var rootIsTail = false

    fun reset(index: Int, height: Int) {
    }

    override fun next(): T = throw NoSuchElementException()

    override fun previous(): T = throw NoSuchElementException()
}

/** kotlinx's persistent vector builder: its trie [root], [shift], [tail] and size. */
class PersistentVector<T> {
    @JvmField
    var size = 0

    @JvmField
    var root: Array<Any?>? = null

    @JvmField
    var shift = 0

    @JvmField
    var tail: Array<Any?> = arrayOfNulls(32)

    fun modCount(): Int = 0

    fun add(index: Int, element: T) {
    }

    fun removeAt(index: Int): T? = null

    operator fun set(index: Int, element: T): T? = null
}

object ModCountErrors {
    @JvmStatic
    fun throwComodification(): Nothing = throw ConcurrentModificationException()
}

object IllegalStates {
    @JvmStatic
    fun throwIllegalState(): Nothing = throw IllegalStateException()
}

// --- the runtime's snapshot system (ChildSnapshot, ReadOnlyStateRecord) ---

/** The snapshot's set of invalid ids. */
class SnapshotIds {
    companion object {
        @JvmField
        val EMPTY = SnapshotIds()
    }
}

/** The snapshot base under its renamed name, with the members ChildSnapshot overrides. */
open class BaseSnapshot(id: Long, invalid: SnapshotIds) {
    open val id: Long = id

    open val invalid: SnapshotIds = invalid

    @JvmField
    var disposed = false

    open val readObserver: ((Any) -> Unit)? get() = null

    open val writeObserver: ((Any) -> Unit)? get() = null

    open val readOnly: Boolean get() = false

    open fun dispose() {
        disposed = true
    }

    open fun notifyInitialized() {
    }

    open fun recordModified(state: SnapshotState) {
    }

    open fun closeAndReuse() {
    }

    open fun closeLocked() {
    }

    open fun takeNestedSnapshot(readObserver: ((Any) -> Unit)?): BaseSnapshot = this
}

/** The global snapshot. */
val globalSnapshot: BaseSnapshot = BaseSnapshot(0L, SnapshotIds.EMPTY)

fun mergedReadObserver(readObserver: ((Any) -> Unit)?, parentObserver: ((Any) -> Unit)?, mergeReadObserver: Boolean): ((Any) -> Unit)? =
    if (readObserver != null && parentObserver != null && mergeReadObserver) {
        { state: Any -> readObserver(state); parentObserver(state) }
    } else {
        readObserver ?: parentObserver
    }

fun nestedReadObserverSnapshot(snapshot: BaseSnapshot, readObserver: ((Any) -> Unit)?, ownsParent: Boolean): BaseSnapshot = snapshot

fun unsupportedSnapshotOperation(): Nothing = throw IllegalStateException("Cannot modify a state object in a read-only snapshot")

object SnapshotTracing {
    fun onSnapshotCreated() {
    }
}

/** The R8-renamed snapshot base that ReadOnlyStateRecord extends: [b_3] is its id, [a] its invalid set. */
abstract class rw7(@JvmField var b_3: Long, @JvmField var a: InvalidIdSet) {
    /** Whether it is disposed. */
    @JvmField
    var c = false

    open fun c() {
        c = true
    }

    fun a() {
    }

    open fun e(): ((Any) -> Unit)? = null

    open fun f(): Boolean = false

    open fun i(): ((Any) -> Unit)? = null

    open fun k() {
    }

    open fun l() {
    }

    open fun m() {
    }

    open fun n(state: TrackedStateObject) {
    }

    open fun u(observer: ((Any) -> Unit)?): rw7 = this
}

class InvalidIdSet

interface TrackedStateObject

class NestedReadOnlyStateRecord(id: Long, invalid: InvalidIdSet, @JvmField val readObserver: ((Any) -> Unit)?, @JvmField val parent: rw7) :
    rw7(id, invalid)

object SnapshotSupport {
    fun validateOpen(snapshot: rw7) {
        if (snapshot.c) throw IllegalStateException("Cannot use a disposed snapshot")
    }

    fun mergeObservers(observer: ((Any) -> Unit)?, parentObserver: ((Any) -> Unit)?, merge: Boolean): ((Any) -> Unit)? =
        mergedReadObserver(observer, parentObserver, merge)
}

/** A state value that can be set (TouchModeListener casts the input mode state to it). */
interface MutableValue

open class SnapshotState : MutableValue {
    @JvmField
    var value: Any? = null

    open fun setValue(value: Any?) {
        this.value = value
    }
}

// --- the UI's input mode (TouchModeListener) ---

class InputMode(@JvmField val value: Int)

class InputModeManager {
    @JvmField
    val state: MutableValue = SnapshotState()
}

/** The owner of a HostView's layout tree. */
class HostOwner {
    @JvmField
    val root = TreeNode()
}

// --- shapes (SingleShapeProvider) ---

interface Shape

interface ShapeProvider {
    fun get(pageIndex: Int): Shape
}

// --- modifier-local providers (ComposableProviderFactory) ---

class ProviderState

object CompositionLocalKeys {
    @JvmField
    val countableLocal: CompositionLocal<Countable?> = staticCompositionLocalOf { null }
}

class ValueSetter(@JvmField val countable: Countable) : (ProvidedValue) -> Unit {
    override fun invoke(value: ProvidedValue) {
    }
}

object InspectorInfoDefaults {
    @JvmField
    val EMPTY: (InspectorInfo) -> Unit = {}
}

class ProviderUpdater(@JvmField val state: ProviderState, @JvmField val isSaveable: Boolean)

fun provides(value: ProvidableValue, inspectorInfo: (InspectorInfo) -> Unit, updater: ProviderUpdater): ComposeScope =
    object : ComposeScope {}

// --- window insets holder per view (ViewTreeOwnersComposable) ---

class ViewTreeOwners(@JvmField val view: View) {
    @JvmField
    val viewTreeOwnersComposable: Any? = null

    companion object {
        val activeViewTreeOwnersMap: MutableMap<View, ViewTreeOwners> = WeakHashMap()
    }
}

class ViewTreeOwnersEffect(@JvmField val owners: ViewTreeOwners, @JvmField val view: View)

object DisposableEffectHelper {
    fun disposableEffect(key: Any?, effect: ViewTreeOwnersEffect, composer: Composer) {
    }
}

class ViewTreeOwnersModifier(@JvmField val owner: Any?) : Modifier.Element

// --- composition-scoped coroutine scope and size changes (ComposableRememberLambda) ---

object CoroutineContexts {
    @JvmField
    val empty: CoroutineContext = EmptyCoroutineContext
}

fun createCompositionScope(context: CoroutineContext, composer: Composer): CoroutineScope = CoroutineScope(context)

class SizeChangeHandler(@JvmField val sizeState: State<PackedSize>, @JvmField val scope: CoroutineScope) : Modifier.Element

fun applyModifier(modifier: Modifier, other: Any?, flags: Int): Modifier = modifier

// --- renamed composables (ContentRecomposer, ComposableWrapper) ---

/** A renamed value passed through the composables below. */
class ScopeValue

fun RegistryContent(
    content: Registry<Any>,
    modifier: Modifier,
    spacing: State<Float>,
    onChange: (Any?) -> Any?,
    alignment: ScopeValue,
    composer: Composer,
    changed: Int,
) {
}

/** Compose material's button colors (material is not on the class path). */
interface ButtonColors

/** Compose material's button elevation (material is not on the class path). */
interface ButtonElevation

fun ComposableRenderer(
    content: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    colors: ButtonColors,
    interactionSource: MutableInteractionSource,
    shape: Shape,
    border: BorderStroke,
    elevation: ButtonElevation,
    textStyle: TextStyle,
    density: ScopeValue,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
}

// --- vector rendering (RippleEffectPainter, ContentLambda) ---

/** The content a ripple renders, given its start and end values. */
fun interface RippleStyle {
    operator fun invoke(startValue: Float, endValue: Float)
}

/** The renderer's root group. */
class RippleGroup {
    @JvmField
    var name = ""

    fun invalidate() {
    }
}

/** The renderer a RippleEffectPainter draws. */
class RippleRenderer {
    @JvmField
    val root = RippleGroup()

    @JvmField
    var onInvalidate: () -> Unit = {}

    @JvmField
    var colorFilter: ColorFilter? = null

    @JvmField
    var startValue = 0f

    @JvmField
    var endValue = 0f

    @JvmField
    var dirty = true

    fun draw(scope: DrawScope, alpha: Float, colorFilter: ColorFilter?) {
        dirty = false
    }
}

/** The applier of the renderer's composition, rooted at [root]. */
class RippleApplier(root: RippleGroup) : AbstractApplier<Any>(root) {
    override fun insertTopDown(index: Int, instance: Any) {
    }

    override fun insertBottomUp(index: Int, instance: Any) {
    }

    override fun remove(index: Int, count: Int) {
    }

    override fun move(from: Int, to: Int, count: Int) {
    }

    override fun onClear() {
    }
}

// --- composition set-up (ComposeWrapper) ---

/** A renamed composable content. */
open class v71

/** The one-time flag of the global snapshot-change dispatcher. */
object yp3 {
    @JvmField
    val a = AtomicBoolean(false)
}

/** The UI dispatcher, lazily. */
object fj {
    @JvmField
    val p: Lazy<Any> = lazy { Dispatchers.Main }
}

/** The apply observer that forwards global snapshot changes through [channel]. */
class xp3(@JvmField val channel: Channel<() -> Unit>)

/** The snapshot globals: [c] is the lock, [i] the apply observers. */
object ax7 {
    @JvmField
    val c = Any()

    @JvmField
    var i: List<Any> = emptyList()

    @JvmStatic
    fun a() {
    }
}

/** The inspector's attribute data of a view. */
class mo9 {
    object a {
        fun a(view: fg): List<Any> = emptyList()
    }
}

/** The UI applier over a layout root. */
class tx8(@JvmField val root: Any?)

/** The composition of a parent context and applier. */
class q91(@JvmField val parent: h91, @JvmField val applier: tx8)

/** The wrapped composition of an owner view. */
class jo9(@JvmField val owner: fg, @JvmField val original: q91) {
    fun g(content: v71) {
    }
}

// --- a video renderer's types (AbstractVideoRenderer) ---

class RenderSurface

class RenderClock

class RenderTarget

class TargetState

class FrameWorker<T>

class FrameSink

class RenderEvent

class RenderFrame

class RendererState

/** The paywall factory a renderer hands out unless it overrides screenFactory(). */
object DefaultPaywallScreenFactory : PaywallScreenFactory {
    override fun createPaywall(request: PaywallRequest, navigation: PaywallNavigation): Paywall = Paywall()

    override fun builder(): Paywall.Builder = Paywall.Builder()
}

// --- the pointer hit path (PointerEventTracker) ---

/** Layout coordinates under their renamed name. */
interface vq4

/** The owner's coordinates a tracker is made with. */
open class aa4 : vq4

/** A pointer-input modifier node a hit node dispatches to. */
interface aj6

/** A pointer id. */
data class ti6(@JvmField val value: Long)

/** The internal pointer event: its changes [a]. */
class zc4(@JvmField val a: Any?)

/** The runtime's MutableVector under its R8 names: [c] its content, [e] its size, [b] adds. */
class PointerNodeVector<T> {
    @JvmField
    var c: Array<Any?> = arrayOfNulls(16)

    @JvmField
    var e = 0

    fun b(element: T) {
        if (e == c.size) c = c.copyOf(e * 2)
        c[e++] = element
    }

    /** Whether it holds [element]. */
    fun f(element: T): Boolean {
        for (i in 0 until e) if (c[i] == element) return true
        return false
    }
}

/** The hit path's root: its children [a]. */
open class uw5 {
    @JvmField
    val a = PointerNodeVector<rw5>()

    /** Builds the changes of the children for an event; whether any child was hit. */
    open fun a(changes: Any?, coordinates: vq4, event: zc4, isInBounds: Boolean): Boolean = false

    /** Cleans up after an event. */
    open fun b(event: zc4) {
    }
}

/** A hit-path node of the modifier node [b], with the pointer ids [c] it tracks. */
open class rw5(@JvmField val b: aj6) : uw5() {
    @JvmField
    val c = PointerNodeVector<ti6>()

    @JvmField
    var h = false

    /** Dispatches the Initial and Main passes; whether it handled the event. */
    open fun f(changes: Any?, coordinates: vq4, event: zc4, isInBounds: Boolean): Boolean = false

    /** Dispatches the Final pass; whether it handled the event. */
    open fun e(event: zc4): Boolean = false
}

// --- nested scroll (NestedScrollCoroutineNode) ---

typealias gx7<T> = androidx.compose.runtime.MutableState<T>

/** The dispatcher of a nested-scroll node. */
open class _l_ {
    open suspend fun b(consumed: Long, available: Long): Any? = u49(lz5.b)

    open suspend fun c(available: Long): Any? = u49(lz5.b)
}

/** A modifier-local provider: its [key] and [value]. */
interface ll5<T> {
    val key: ur6<T>

    val value: T
}

/** A modifier-local consumer. */
interface nl5 {
    fun o(scope: pl5)
}

/** A nested-scroll connection's fling callbacks. */
interface mt5 {
    suspend fun b(consumed: Long, available: Long): u49

    suspend fun c(available: Long): u49
}

/** The wrapper a connection holds of its node. */
class rt5(@JvmField val node: NestedScrollCoroutineNode)

/** A packed velocity [a] (x in the high 32 bits, y in the low). */
class u49(@JvmField val a: Long) {
    companion object {
        /** The zero velocity. */
        const val b: Long = 0L

        /** The sum of two packed velocities. */
        fun a(first: Long, second: Long): Long = lz5.e(first, second)
    }
}

object v49 {
    /** Packs a velocity. */
    fun a(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
}

/** A modifier-local key. */
class ur6<T>

object vt5 {
    @JvmField
    val nestedScrollKey = ur6<NestedScrollCoroutineNode>()
}

/** A modifier-local read scope. */
interface pl5 {
    fun a(key: ur6<*>): Any?
}

// --- the draw scope (DrawCommands) ---

/** A brush. */
class tl0

/** A path. */
class la6

/** A stroke. */
class o68

/** A color filter. */
class t31

/** A draw style. */
class bba

object c63 {
    /** The fill style. */
    @JvmField
    val r = bba()
}

/** A packed size: [d] its width, [b] its height. */
object fv7 {
    fun d(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

    fun b(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
}

object p21 {
    /** Packs a size. */
    fun a(width: Float, height: Float): Long = v49.a(width, height)
}

/** The canvas draw scope: its draw parameters [c]. */
abstract class dt0 : DrawCommands {
    @JvmField
    val c = Params()

    /** The provider of the draw size. */
    interface b {
        fun b(): Long
    }

    class Params {
        @JvmField
        val c = Canvas()
    }

    class Canvas {
        /** Draws a circle of [radius] at [center] with [paint]. */
        fun a(radius: Float, center: Long, paint: Any?) {
        }
    }

    companion object {
        /** The paint of a color, style, alpha, filter and blend mode. */
        @JvmStatic
        fun a(scope: dt0, color: Long, style: bba, alpha: Float, colorFilter: Any?, blendMode: Int): Any? = null
    }
}

/** A wrapper of a canvas draw scope [c]. */
class lr(@JvmField val c: dt0)

// --- the slot-table walks (SlotTableUtils) ---

/** The trace of group source information collected along a slot path. */
open class ComposerGroupTrace {
    @JvmField
    val children = ArrayList<Any>()

    /** Records the source information [sourceInformation] of a group with the key [key] carried to it. */
    fun verifySource(sourceInformation: Any?, key: Any?) {
        if (sourceInformation != null) children.add(sourceInformation)
    }
}

/** The same trace over a slot-table reader [table]. */
class TableGroupTrace(@JvmField val table: androidx.compose.runtime.f) : ComposerGroupTrace()

/** A composition context whose remembered holder findSlotMarker looks for. */
class CompositionContextHandle

// --- the pointer-input node (LayoutNode) ---

/** A pointer id as a map key. */
data class PointerIdKey(val id: Long)

/** Which pointers a dispatch enables. */
open class ItemFlags {
    open fun isFlagEnabled(id: Long): Boolean = false
}

/** The kind of a pointer event. */
enum class PointerState { Pan, Done, Stop }

/** A pointer event: its [changes] and [flags]. */
class PointerResult(@JvmField val changes: List<PointerRecord>, @JvmField val flags: ItemFlags) {
    @JvmField
    var state = PointerState.Pan
}


/** The pointer-input filter a node dispatches to. */
abstract class PointerInputFilter {
    open val isAttached: Boolean get() = false

    open val provider: MeasureProvider? get() = null

    open fun onPointerEvent(event: PointerResult, pass: androidx.compose.ui.input.pointer.PointerEventPass, bounds: Long) {
    }

    open fun onDetach() {
    }
}

/** The base of the hit path's nodes: its [children]. */
open class PointerNodeBase {
    val children: androidx.compose.runtime.collection.MutableVector<Any> = androidx.compose.runtime.collection.mutableVectorOf()

    open fun applyChanges(
        changes: LinkedHashMap<PointerIdKey, PointerRecord>,
        parentProvider: MeasureProvider,
        parentFlags: ItemFlags,
        trackOffScreen: Boolean,
    ): Boolean = false

    open fun dispatchCleanup(flags: ItemFlags) {
    }
}

// --- surfaces and cards, and a keyset reader (ComposeUtils) ---

/** A shape. */
interface rq7

/** A border: its width [a] and brush [b]. */
class fk0(@JvmField val a: Float, @JvmField val b: Any?)

/** A provided composition-local value. */
class vr6(@JvmField val value: androidx.compose.runtime.ProvidedValue<*>)

/** A providable composition local [local]; [a] provides a value for it. */
class om2(@JvmField val local: androidx.compose.runtime.ProvidableCompositionLocal<Any?>) {
    fun a(value: Any?): vr6 = vr6(local provides value)
}

/** The absolute-elevation local. */
object ro2 {
    @JvmField
    val b_3 = om2(androidx.compose.runtime.staticCompositionLocalOf<Any?> { qe2(0f) })
}

/** The content-color local. */
object uf1 {
    @JvmField
    val a_4 = om2(androidx.compose.runtime.staticCompositionLocalOf<Any?> { q31(q31.b) })
}

/** The colors of a theme: [c] its primary color. */
class n41 {
    fun c(): Long = q31.b
}

/** The colors local, and the content color for a background [b]. */
object o41 {
    @JvmField
    val a_4 = om2(androidx.compose.runtime.staticCompositionLocalOf<Any?> { n41() })

    @JvmStatic
    fun b(color: Long, composer: androidx.compose.runtime.b): Long = q31.b
}

/** A tonal color provider. */
interface qo2 {
    fun a(color: Long, elevation: Float, composer: androidx.compose.runtime.a, changed: Int): Long
}

/** CompositionLocalProvider: runs [content] with [values] provided. */
object u91 {
    @JvmStatic
    fun a(values: Array<vr6>, content: Any?, composer: androidx.compose.runtime.b, changed: Int) {
    }
}

/** composableLambda: the remembered lambda of [block] under [key]. */
object w71 {
    @JvmStatic
    fun b(composer: androidx.compose.runtime.b, key: Int, block: Any?): Any? = block
}

/** The content lambda of a box. */
class ta8(
    @JvmField val modifier: kl5,
    @JvmField val shape: rq7,
    @JvmField val color: Long,
    @JvmField val elevation: Float,
    @JvmField val changed: Int,
    @JvmField val content: v71,
)

/** The restart lambda of a box. */
class ua8(
    @JvmField val modifier: kl5,
    @JvmField val shape: rq7,
    @JvmField val color: Long,
    @JvmField val contentColor: Long,
    @JvmField val content: v71,
    @JvmField val changed: Int,
)

/** The content lambda of a card. */
class va8(
    @JvmField val modifier: kl5,
    @JvmField val shape: rq7,
    @JvmField val color: Long,
    @JvmField val elevation: Float,
    @JvmField val changed: Int,
    @JvmField val border: fk0?,
    @JvmField val tonalElevation: Float,
    @JvmField val interactionSource: eq5,
    @JvmField val enabled: Boolean,
    @JvmField val onClick: bl3,
    @JvmField val content: v71,
)

/** The restart lambda of a card. */
class wa8(
    @JvmField val onClick: bl3,
    @JvmField val modifier: kl5,
    @JvmField val enabled: Boolean,
    @JvmField val shape: rq7,
    @JvmField val color: Long,
    @JvmField val contentColor: Long,
    @JvmField val border: fk0?,
    @JvmField val elevation: Float,
    @JvmField val interactionSource: eq5,
    @JvmField val content: v71,
    @JvmField val changed: Int,
)

/** The default ambient and spot shadow color. */
object zq3 {
    @JvmField
    val a: Long = q31.b
}

/** A shadow's graphics-layer block. */
class lq7(@JvmField val elevation: Float, @JvmField val shape: rq7, @JvmField val ambientColor: Long, @JvmField val spotColor: Long)

/** graphicsLayer [a] and clip [b]. */
object xq3 {
    @JvmStatic
    fun a(modifier: kl5, block: lq7): kl5 = modifier

    @JvmStatic
    fun b(modifier: kl5, shape: rq7, flags: Int): kl5 = modifier
}

/** Background of a color in a shape. */
object ib0 {
    @JvmStatic
    fun a(modifier: kl5, color: Long, shape: rq7): kl5 = modifier
}

/** The composed border factory. */
class zj0(@JvmField val width: Float, @JvmField val shape: rq7, @JvmField val brush: Any?) :
    (kl5, androidx.compose.runtime.a, Int) -> kl5 {
    override fun invoke(modifier: kl5, composer: androidx.compose.runtime.a, changed: Int): kl5 = modifier
}

/** A keyset's data source: its stream [a]. */
class zh0(@JvmField val a: Any?)

/** A keyset decryptor. */
interface xh {
    @Throws(java.security.GeneralSecurityException::class)
    fun b(ciphertext: ByteArray, associatedData: ByteArray): ByteArray
}

/** Tink's EncryptedKeyset under its R8 names: [C] its encrypted bytes. */
class cu2(private val encrypted: KeysetBytes) {
    fun C(): KeysetBytes = encrypted

    companion object {
        @JvmStatic
        @Throws(java.io.IOException::class)
        fun E(stream: java.io.InputStream, registry: com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite): cu2 =
            cu2(KeysetBytes(stream.readBytes()))
    }
}

/** The bytes of a keyset: [n] gives them. */
class KeysetBytes(private val bytes: ByteArray) {
    fun size(): Int = bytes.size

    fun n(): ByteArray = bytes
}

/** Tink's Keyset under its R8 names: [D] its key count. */
class xo4 {
    fun D(): Int = 0

    companion object {
        @JvmStatic
        @Throws(com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException::class)
        fun I(bytes: ByteArray, registry: com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite): xo4 = xo4()
    }
}
