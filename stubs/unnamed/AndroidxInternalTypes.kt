// Stands in for AndroidX, Material, Room/SQLite, Coil, paging and DataStore internals that R8 renamed or that the
// pinned artifacts keep private or lack, only the members the first commit's library pieces call: Material's Chip
// relay listener, BottomAppBar's running animator, the date picker's calendar and month pages, the side sheet
// behaviour and the carousel (newer than the pinned Material 1.3.0), the hide-on-scroll delegate, the accessibility
// view command; fragment's host activity and manager dispatch and its special-effect bookkeeping, activity's
// fully-drawn executor and result registry; lifecycle's saved-state handle and the saveable-state registry;
// SQLite's compiled statements, cursor-factory program and Room's driver connection over a support database,
// Room's transaction element; Coil's no-op transition; core's window-insets flags; Material's font callback;
// DataStore's shaded protobuf message, new-instance schema and lazy field; R8's outlined string builder; Coil's
// image result and view size resolver; AppBarLayout's tint fields; paging's events, fetcher receivers and multicast;
// savedstate's start/stop observer; Room's invalidation-log read and transaction scope; Coil's memory cache
// interfaces and bitmap size; the process lifecycle's delayed pause and activity callbacks; Room's trigger sync;
// paging's load-state listeners; Kotlin's outlined coroutine state and result checks; DataStore's storage read.
package unnamed

import android.animation.Animator
import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.CompoundButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentController
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.chip.Chip
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.concurrent.Executor
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Material's Chip: [k] holds the app's checked-change listener, which ChipCheckedChangeDelegate relays. */
open class RelayChip @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Chip(context, attrs) {
    @JvmField
    var k: CompoundButton.OnCheckedChangeListener? = null

    init {
        super.setOnCheckedChangeListener(ChipCheckedChangeDelegate(this))
    }

    override fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        k = listener
    }
}

/** Material's BottomAppBar: [V] is the animator now running on the bar, [g0] its default style. */
open class AnimatedBottomAppBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BottomAppBar(context, attrs) {
    @JvmField
    var V: Animator? = null

    companion object {
        @JvmField
        val g0: Int = com.google.android.material.R.style.Widget_MaterialComponents_BottomAppBar
    }
}

/** Material's month pages: [f] is the month shown at a position, [z] the step the navigation last asked for. */
class MonthsPagerAdapter(private val start: Calendar) {
    @JvmField
    var z: Int = 0

    fun f(position: Int): Calendar = (start.clone() as Calendar).apply { add(Calendar.MONTH, position) }

    fun positionOf(month: Calendar): Int =
        (month.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 12 + month.get(Calendar.MONTH) - start.get(Calendar.MONTH)
}

/** Material's calendar: [l] lists the months, [d] makes a month the current one and scrolls to it. */
class MonthsCalendar(@JvmField val l: RecyclerView, private val pages: MonthsPagerAdapter) {
    @JvmField
    var current: Calendar? = null

    fun d(month: Calendar) {
        current = month
        l.scrollToPosition(pages.positionOf(month))
    }
}

/** Material's side sheet behaviour: [p] the sheet view, [s] sets the state, [u] moves the view to a state. */
open class SideSheetBehavior : CoordinatorLayout.Behavior<View>() {
    @JvmField
    var p: WeakReference<View>? = null

    @JvmField
    var state: Int = STATE_HIDDEN

    fun s(state: Int) {
        val view = p?.get()
        if (view == null) this.state = state else u(view, state, false)
    }

    fun u(view: View, state: Int, animate: Boolean) {
        val target = if (state == STATE_HIDDEN) view.width.toFloat() else 0f
        if (animate) view.animate().translationX(target) else view.translationX = target
        this.state = state
    }

    /** [h] the drag state (2 while the sheet settles), [i] the drag helper moving the sheet, if any. */
    @JvmField
    var h: Int = 0

    @JvmField
    var i: DragHelper? = null

    /** The settling tracker: [a] the state to settle to, [b] whether its step is posted on the sheet view. */
    class b(@JvmField val `this$0`: SideSheetBehavior) {
        @JvmField
        var a: Int = 0

        @JvmField
        var b: Boolean = false

        fun a(state: Int) {
            val view = `this$0`.p?.get() ?: return
            a = state
            if (!b) {
                view.postOnAnimation(SideSheetRunnable(this, 0))
                b = true
            }
        }
    }

    companion object {
        const val STATE_EXPANDED = 3
        const val STATE_HIDDEN = 5

        @JvmField
        val w: Int = STATE_EXPANDED
    }
}

/** Material's carousel layout manager: [r] tells a right-to-left layout. */
open class CarouselLayoutManager : RecyclerView.LayoutManager() {
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    fun r(): Boolean = layoutDirection == View.LAYOUT_DIRECTION_RTL
}

/** The drag helper a side sheet settles with: true while the sheet still moves. */
open class DragHelper {
    open fun continueSettling(): Boolean = false
}

/** Material's carousel orientation helper: the edges and masks one orientation gives. */
abstract class CarouselOrientationBase(@JvmField val orientation: Int) {
    abstract fun containMaskWithinBounds(masked: RectF, maskRect: RectF, arrangement: RectF)
    abstract fun getMaskRect(childHeight: Float, childWidth: Float, maskHeight: Float, maskMargin: Float): RectF
    abstract fun getParentBottom(): Int
    abstract fun getParentLeft(): Int
    abstract fun getParentRight(): Int
    abstract fun getParentStart(): Int
    abstract fun getParentTop(): Int
    abstract fun layoutDecoratedWithMargins(view: View, left: Int, right: Int)
    abstract fun moveMaskOnEdgeOutsideBounds(outBounds: RectF, maskRect: RectF, carouselStartSpace: RectF)
    abstract fun offsetChild(view: View, accessibleRect: Rect, offset: Float, target: Float)
}

/** Material's hide-view-on-scroll delegate: the direction, size and animator of one edge. */
abstract class ScrollHideDelegate {
    abstract fun getViewDirection(): Int
    abstract fun <V : View> getSize(v: V, marginLayoutParams: ViewGroup.MarginLayoutParams): Int
    abstract fun getViewTranslationAnimator(offset: Int, view: View): ViewPropertyAnimator
}

/** core's accessibility view command: performs an action on a view. */
fun interface ViewCommand {
    fun perform(view: View): Boolean
}

/** R8's outlined builder: appends two strings and builds. */
object StringHelper {
    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, first: String, second: String): String =
        builder.append(first).append(second).toString()
}

/**
 * fragment's FragmentManager as its configuration and trim-memory listeners use it: [N] whether its parent
 * fragment is added, [i] and [m] hand a configuration change or low memory to its fragments.
 */
class HostedFragmentManager(@JvmField val manager: FragmentManager, private val parent: Fragment?) {
    fun N(): Boolean = parent == null || parent.isAdded

    fun i(recursive: Boolean, newConfig: Configuration) {
        for (fragment in manager.fragments) {
            fragment.onConfigurationChanged(newConfig)
            if (recursive) HostedFragmentManager(fragment.childFragmentManager, fragment).i(true, newConfig)
        }
    }

    fun m(recursive: Boolean) {
        for (fragment in manager.fragments) {
            fragment.onLowMemory()
            if (recursive) HostedFragmentManager(fragment.childFragmentManager, fragment).m(true)
        }
    }
}

/**
 * fragment's FragmentActivity: [c] reaches its fragment controller, [d] is the lifecycle its fragments follow,
 * [g] its fragment manager; [h] marks the fragments of a manager created (as the activity does when it stops).
 */
open class FragmentHostActivity : FragmentActivity() {
    @JvmField
    val c = ActivityFragments(this)

    @JvmField
    val d = FragmentLifecycle(androidx.lifecycle.LifecycleRegistry(this))

    fun g(): FragmentManager = supportFragmentManager

    companion object {
        /** The state the fragments are marked down to. */
        @JvmField
        val h: Int = androidx.lifecycle.Lifecycle.State.CREATED.ordinal

        /** Moves each started fragment (and its view) of [manager] back to created; true when one moved. */
        @JvmStatic
        fun h(manager: FragmentManager): Boolean {
            var marked = false
            for (fragment in manager.fragments) {
                if (fragment.host != null) marked = marked or h(fragment.childFragmentManager)
                val view = fragment.view?.let { fragment.viewLifecycleOwner.lifecycle as? androidx.lifecycle.LifecycleRegistry }
                val created = androidx.lifecycle.Lifecycle.State.CREATED
                if (view != null && view.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
                    view.currentState = created
                    marked = true
                }
                val own = fragment.lifecycle as? androidx.lifecycle.LifecycleRegistry
                if (own != null && own.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
                    own.currentState = created
                    marked = true
                }
            }
            return marked
        }
    }
}

/** The lifecycle of an activity's fragments: [c] hands it an event. */
class FragmentLifecycle(@JvmField val registry: androidx.lifecycle.LifecycleRegistry) {
    fun c(event: ViewLifecycle.Event) = registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.valueOf(event.name))
}

/** lifecycle's Lifecycle, as far as its events. */
object ViewLifecycle {
    enum class Event { ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY }
}

/** The activity's FragmentController: [a] notes that its state is no longer saved. */
class ActivityFragments(private val activity: FragmentActivity) {
    fun a() {
        val field = FragmentActivity::class.java.getDeclaredField("mFragments")
        field.isAccessible = true
        (field.get(activity) as FragmentController).noteStateNotSaved()
    }
}

/** activity's fully-drawn executor: [d] is the runnable waiting for the next animation frame. */
class FullyDrawnExecutor(private val view: View) : Executor {
    @JvmField
    var d: Runnable? = null

    override fun execute(command: Runnable) {
        d = command
        view.postOnAnimation(PendingRunnableRunner(this))
    }
}

/** fragment's special-effects operation: [c] completes one of its effects; the last one completes it. */
class EffectOperation(effects: Collection<Any>, private val onComplete: Runnable) {
    private val pending = LinkedHashSet(effects)

    fun c(effect: Any) {
        if (pending.remove(effect) && pending.isEmpty()) onComplete.run()
    }
}

/** fragment's special-effects info: [a] is its operation. */
class EffectInfo(@JvmField val a: EffectOperation)

/** fragment's animation effect: [c_3] is the info of the operation it animates. */
class AnimationEffect(@JvmField val c_3: EffectInfo)

/** fragment's transition effect: [c_3] lists the infos of the operations it runs for. */
class TransitionEffect(@JvmField val c_3: ArrayList<EffectInfo>)

/** DataStore's shaded protobuf message: [l] makes a new, empty message of the same type. */
abstract class ProtoMessage {
    open fun l(): ProtoMessage {
        val constructor = javaClass.getDeclaredConstructor()
        constructor.isAccessible = true
        return constructor.newInstance()
    }
}

/** DataStore's shaded protobuf schema that makes new messages. */
interface NewInstanceSchema {
    fun newInstance(message: Any?): ProtoMessage
}

// --- lifecycle's saved-state handle, SQLite and Room's driver API, Coil's transitions, paging sources ---

/** A value holder that can be set (lifecycle's MutableLiveData / a MutableStateFlow, as SavedStateHandle keeps them). */
class kr5<T>(initial: T) {
    var value: T = initial
}

/** SavedStateHandle's saved-state provider: its keys and values in a bundle. */
class ca7(private val handle: da7) : androidx.savedstate.SavedStateRegistry.SavedStateProvider {
    override fun saveState(): android.os.Bundle = android.os.Bundle().apply {
        putStringArrayList("keys", ArrayList(handle.values.keys))
        putSerializable("values", ArrayList(handle.values.values))
    }
}

/** sqlite's SupportSQLiteDatabase: [t0] compiles a statement. */
class e87(private val database: android.database.sqlite.SQLiteDatabase) {
    fun t0(sql: String): CompiledStatement = CompiledStatement(database.compileStatement(sql))
}

/** sqlite's SupportSQLiteStatement: [q0] executes it. */
class CompiledStatement(private val statement: android.database.sqlite.SQLiteStatement) : AutoCloseable {
    fun q0() = statement.execute()

    override fun close() = statement.close()
}

/** A function of four arguments (sqlite-framework's cursor factory lambda). */
fun interface ul3 {
    fun q(database: Any?, driver: Any?, editTable: Any?, query: Any?): Any?
}

/** sqlite-framework's program: a SQLite program that a query binds its arguments to. */
class qk3(private val program: android.database.sqlite.SQLiteProgram) : androidx.sqlite.db.SupportSQLiteProgram {
    override fun bindNull(index: Int) = program.bindNull(index)
    override fun bindLong(index: Int, value: Long) = program.bindLong(index, value)
    override fun bindDouble(index: Int, value: Double) = program.bindDouble(index, value)
    override fun bindString(index: Int, value: String) = program.bindString(index, value)
    override fun bindBlob(index: Int, value: ByteArray) = program.bindBlob(index, value)
    override fun clearBindings() = program.clearBindings()
    override fun close() = program.close()
}

/** sqlite's SupportSQLiteQuery: [i] binds its arguments to a program. */
class ma8(private val query: androidx.sqlite.db.SupportSQLiteQuery) {
    fun i(program: qk3) = query.bindTo(program)
}

/** Room's driver statement: binds its arguments, executes, or steps through rows and reads their columns. */
interface SqlStatement : AutoCloseable {
    fun columnIndexOf(name: String): Int
    fun step(): Boolean
    fun getLong(index: Int): Long
    fun getText(index: Int): String
    fun isNull(index: Int): Boolean
    override fun close()
    fun bindLong(index: Int, value: Long)
    fun bindString(index: Int, value: String)
    fun execute()
}

/** A statement over a support database: the query runs at the first step, with the arguments bound by then. */
class CursorStatement(
    private val database: androidx.sqlite.db.SupportSQLiteDatabase,
    private val sql: String,
) : SqlStatement {
    private val args = ArrayList<Any?>()
    private var rows: android.database.Cursor? = null

    private fun cursor(): android.database.Cursor =
        rows ?: database.query(sql, args.toTypedArray()).also { rows = it }

    private fun bind(index: Int, value: Any?) {
        while (args.size < index) args.add(null)
        args[index - 1] = value
    }

    override fun columnIndexOf(name: String): Int = cursor().getColumnIndex(name)
    override fun step(): Boolean = cursor().moveToNext()
    override fun getLong(index: Int): Long = cursor().getLong(index)
    override fun getText(index: Int): String = cursor().getString(index)
    override fun isNull(index: Int): Boolean = cursor().isNull(index)
    override fun bindLong(index: Int, value: Long) = bind(index, value)
    override fun bindString(index: Int, value: String) = bind(index, value)
    override fun execute() = database.execSQL(sql, args.toTypedArray())
    override fun close() {
        rows?.close()
    }
}

/** Room's driver connection. */
interface DatabaseConnection : SqlDatabase

/** Room's driver: opens a connection. */
fun interface DatabaseDriver {
    fun open(path: String): DatabaseConnection
}

/** Room's open helper, as the driver that wraps it reaches its writable database. */
class DatabaseHelper(private val helper: androidx.sqlite.db.SupportSQLiteOpenHelper) {
    fun getWritableDatabase(): androidx.sqlite.db.SupportSQLiteDatabase = helper.writableDatabase
}

/** A driver connection over a support database: each statement reads its query's rows. */
class WritableConnection(private val database: androidx.sqlite.db.SupportSQLiteDatabase) : DatabaseConnection {
    override fun prepareStatement(sql: String): SqlStatement = CursorStatement(database, sql)

    override fun close() = database.close()
}

/** Room's foreign-key row of PRAGMA foreign_key_list, ordered by id, then sequence. */
data class ForeignKeyInfo(val id: Int, val sequence: Int, val from: String, val to: String) : Comparable<ForeignKeyInfo> {
    override fun compareTo(other: ForeignKeyInfo): Int =
        if (id != other.id) id.compareTo(other.id) else sequence.compareTo(other.sequence)
}

/** Room's table schema, as far as its index info. */
class TableSchema {
    data class IndexInfo(val name: String, val columns: List<String>, val orders: List<String>, val unique: Boolean)
}

/** Room's transaction element: counts the holds on the transaction of a coroutine context. */
class TransactionElement(val transactionDispatcher: kotlin.coroutines.ContinuationInterceptor) :
    kotlin.coroutines.AbstractCoroutineContextElement(Key) {
    val referenceCount = java.util.concurrent.atomic.AtomicInteger(0)

    companion object Key : kotlin.coroutines.CoroutineContext.Key<TransactionElement>
}

/** The suspending block a transaction runs. */
fun interface TransactionBody {
    fun invoke(continuation: kotlin.coroutines.Continuation<Any?>): Any?
}

/** A mutable set that starts empty (the empty set the runtime hands out). */
class MutableEmptySet<E>(initialCapacity: Int?) : MutableSet<E> by LinkedHashSet<E>(initialCapacity ?: 0)

/** Coil's transition target: what a transition draws on. */
interface TransitionTarget

/** Coil's transition context: the request's result a transition runs to. */
interface TransitionContext

/** Coil's transition: runs the change to the result on its target. */
fun interface TransitionAnimator {
    fun transition()

    /** Coil's no-op transition factory: each transition does nothing. */
    class Factory : TransitionFactory {
        override fun create(target: TransitionTarget, context: TransitionContext): TransitionAnimator =
            TransitionAnimator { }
    }
}

/** A source of values of one type (the paging data source's base). */
interface ValueSource<T : Any>

/** A paging source of values. */
interface PageSource<T : Any>

/** Paging defaults: the configuration of a pager. */
object PagingDefaults {
    class Config(@JvmField val pageSize: Int)
}

/**
 * The saveable-state registry: [restoredValues] restored from a bundle, [valueProviders] registered by key,
 * [canBeSaved] whether a bundle can hold a value; and fragment's saved-state provider interface.
 */
class StateRegistry(
    @JvmField val restoredValues: Map<String, List<Any?>>?,
    @JvmField val valueProviders: Map<String, List<() -> Any?>>?,
    private val canSave: (Any) -> Boolean,
) {
    fun canBeSaved(value: Any): Boolean = canSave(value)

    fun interface StateProvider {
        fun saveState(): android.os.Bundle
    }
}

/** Raises the error [message] tells of. */
fun raiseError(message: String): Nothing = throw IllegalArgumentException(message)

/** The message for a value that a bundle cannot hold. */
fun cannotBeSavedMessage(value: Any): String =
    "$value cannot be saved using the current SaveableStateRegistry. The default implementation only supports " +
        "types which can be stored inside the Bundle."

/** protobuf's MessageLite: the type of a lazily parsed field's value. */
interface ValueType

/** The state of a lazily parsed protobuf field. */
enum class StateEnum { INITIAL }

/** core's ViewCompat, as far as its map of the property animators it made for views. */
object ViewAnimators {
    @JvmField
    val sViewPropertyAnimatorMap = java.util.WeakHashMap<View, androidx.core.view.ViewPropertyAnimatorCompat>()
}

/**
 * core's window-insets controller impl: [window] whose system-UI flags it sets, [controller] the soft-keyboard
 * controller of its view; [setLightStatusBar] as each API level does it.
 */
abstract class WindowFlagsBase(@JvmField val window: android.view.Window, @JvmField val controller: SystemBarController) {
    abstract fun setLightStatusBar(light: Boolean)

    @Suppress("DEPRECATION")
    fun addSystemUiFlags(flags: Int) {
        val decor = window.decorView
        decor.systemUiVisibility = decor.systemUiVisibility or flags
    }

    @Suppress("DEPRECATION")
    fun clearSystemUiFlags(flags: Int) {
        val decor = window.decorView
        decor.systemUiVisibility = decor.systemUiVisibility and flags.inv()
    }
}

/** core's soft-keyboard controller of a window's view. */
open class SystemBarController(@JvmField val view: View?)

/** core's soft-keyboard controller as R8 renamed it. */
class dy7(view: View?) : SystemBarController(view)

/** core's window-insets controller impl as R8 renamed it: [b] the window, [e]/[f] add or clear system-UI flags. */
abstract class aj9(window: android.view.Window, controller: dy7) : WindowFlagsBase(window, controller) {
    @JvmField
    val b: android.view.Window = window

    /** Light navigation bar on or off. */
    abstract fun b(light: Boolean)

    override fun setLightStatusBar(light: Boolean) = b(light)

    fun e(flags: Int) = addSystemUiFlags(flags)

    fun f(flags: Int) = clearSystemUiFlags(flags)
}

/**
 * Material's font callback as R8 merged it: [X] the font failed to load, [Y] it loaded. Unless overridden, each does nothing.
 * Tink's key base (at4, kind 24) shares it: [T] the key's id requirement, [U] its parameters (none unless overridden).
 */
abstract class dsa(@JvmField val kind: Int) {
    open fun X(reason: Int) {}

    open fun Y(typeface: android.graphics.Typeface, fontResolvedSynchronously: Boolean) {}

    open fun T(): Int? = null

    open fun U(): j76? = null
}

/** Material's text appearance: [f] sets a loaded typeface on a paint with its style and size. */
class gg8(@JvmField val textStyle: Int, @JvmField val textSize: Float) {
    fun f(context: Context, paint: android.text.TextPaint, typeface: android.graphics.Typeface) {
        paint.typeface = typeface
        val fake = textStyle and typeface.style.inv()
        paint.isFakeBoldText = fake and android.graphics.Typeface.BOLD != 0
        paint.textSkewX = if (fake and android.graphics.Typeface.ITALIC != 0) -0.25f else 0f
        paint.textSize = textSize
    }
}

/**
 * activity's ActivityResultRegistry, as far as its launchers use it: the request code of each registered key,
 * the keys launched and waiting for a result, and [onLaunch], which starts the contract's request.
 */
abstract class ActivityResultRegistry {
    @JvmField
    val keyToRequestCode = HashMap<String, Int>()

    @JvmField
    val launchedKeys = ArrayList<String>()

    private val random = java.util.Random()

    abstract fun <I, O> onLaunch(requestCode: Int, contract: androidx.activity.result.contract.ActivityResultContract<I, O>, input: I)

    /** Gives [key] a request code (a new one the first time) and a launcher that launches [contract] under it. */
    fun register(key: String, contract: androidx.activity.result.contract.ActivityResultContract<Any?, Any?>): RegisteredLauncher {
        if (key !in keyToRequestCode) {
            var code = random.nextInt(Int.MAX_VALUE - 0x10000) + 0x10000
            while (code in keyToRequestCode.values) code = random.nextInt(Int.MAX_VALUE - 0x10000) + 0x10000
            keyToRequestCode[key] = code
        }
        return RegisteredLauncher(this, key, contract)
    }
}

/** activity's ActivityResultLauncher, as far as launching an input. */
abstract class ActivityResultLauncher<I> {
    abstract fun launch(input: I)
}

/** Throws the message the parts make, in order. */
object LaunchErrors {
    @JvmStatic
    fun fail(vararg parts: Any?): Nothing = throw IllegalStateException(parts.joinToString(""))
}

/** Coil's ImageResult (sealed in Coil): a request's result. */
abstract class ImageResult {
    abstract val request: coil.request.ImageRequest
}

/** Material's AppBarLayout: [r] its lift-on-scroll colour, [s] its status-bar foreground, [t] that foreground's colour. */
open class TintedAppBarLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.google.android.material.appbar.AppBarLayout(context, attrs) {
    @JvmField
    var r: Int = 0

    @JvmField
    var s: android.graphics.drawable.Drawable? = null

    @JvmField
    var t: Int? = null
}

/** Material's shape drawable, as far as its fill colour. */
fun interface TintableBackground {
    fun applyFillColor(color: android.content.res.ColorStateList)
}

/** Blends two colours by a fraction (Material's ARGB evaluator). */
object ColorBlend {
    @JvmStatic
    fun blend(fraction: Float, from: Int, to: Int): Int =
        com.google.android.material.animation.ArgbEvaluatorCompat.getInstance().evaluate(fraction, from, to)

    /** The same blend, as GradientColorInterpolator calls it. */
    @JvmStatic
    fun evaluate(fraction: Float, from: Int, to: Int): Int = blend(fraction, from, to)
}

/** Paging's multicasted paging data: one upstream of paging data shared by its collectors. */
class MulticastedPagingData<T>(@JvmField val parent: kotlinx.coroutines.flow.Flow<T>)

/** A flow collector as R8 renamed it. */
fun interface w93 {
    suspend fun emit(value: Any?)
}

/** Paging's page events. */
sealed class PageEvent<T> {
    /** Pages inserted at one end. */
    class Insert<T>(@JvmField val pages: List<T>) : PageEvent<T>()
}

/** Paging's page fetcher, as far as the receivers its paging data carries. */
class PageFetcher<K, V> {
    /** Receives retry and refresh requests from the UI. */
    inner class PagerUiReceiver {
        /** Replays a request left pending on the previous receiver; the stand-in fetcher holds none. */
        fun applyPending() {}
    }

    /** Receives access hints from the UI. */
    inner class PagerHintReceiver

    companion object {
        /** The compiled generateNewPagingSource, resumed with its own continuation; the stand-in makes no source. */
        @JvmStatic
        fun generateNewPagingSource(
            fetcher: PageFetcher<*, *>,
            previous: androidx.paging.PagingSource<*, *>?,
            continuation: kotlin.coroutines.Continuation<*>,
        ): Any? = null
    }
}

/** Makes a new paging source. */
fun interface PagingSourceFactory {
    fun invoke(): Any?
}

/** savedstate's registry observer: saving is allowed between start and stop of the owner's lifecycle. */
class ka7(private val registry: la7) : androidx.lifecycle.LifecycleEventObserver {
    override fun onStateChanged(source: androidx.lifecycle.LifecycleOwner, event: androidx.lifecycle.Lifecycle.Event) {
        if (event == androidx.lifecycle.Lifecycle.Event.ON_START) {
            registry.allowRestore = true
        } else if (event == androidx.lifecycle.Lifecycle.Event.ON_STOP) {
            registry.allowRestore = false
        }
    }
}

/**
 * Coil's view size resolver: [view] to measure and [b], its size once known; [a.b] gives the size now, from the
 * view's layout params or its laid-out size less padding, or null while either side is not known yet.
 */
interface ga9<T : View> : ViewSizeSource {
    override val view: T

    suspend fun b(): coil.size.Size

    object a {
        fun b(resolver: ga9<*>): coil.size.Size? {
            val view = resolver.view
            val params = view.layoutParams
            val width = dimension(params?.width ?: -1, view.width, view.paddingLeft + view.paddingRight) ?: return null
            val height = dimension(params?.height ?: -1, view.height, view.paddingTop + view.paddingBottom) ?: return null
            return coil.size.Size(width, height)
        }

        private fun dimension(paramSize: Int, viewSize: Int, paddingSize: Int): coil.size.Dimension? {
            if (paramSize == ViewGroup.LayoutParams.WRAP_CONTENT) return coil.size.Dimension.Undefined
            val insetParamSize = paramSize - paddingSize
            if (insetParamSize > 0) return coil.size.Dimension(insetParamSize)
            val insetViewSize = viewSize - paddingSize
            if (insetViewSize > 0) return coil.size.Dimension(insetViewSize)
            return null
        }
    }
}

/** Coil's pre-draw listener: once the resolver's size is known it stops listening and resumes with that size. */
class PreDrawSizeListener(
    private val resolver: ga9<*>,
    private val viewTreeObserver: android.view.ViewTreeObserver,
    private val continuation: kotlinx.coroutines.CancellableContinuation<coil.size.Size>,
) : android.view.ViewTreeObserver.OnPreDrawListener {
    private var resumed = false

    override fun onPreDraw(): Boolean {
        val size = ga9.a.b(resolver)
        if (size != null) {
            if (viewTreeObserver.isAlive) {
                viewTreeObserver.removeOnPreDrawListener(this)
            } else {
                resolver.view.viewTreeObserver.removeOnPreDrawListener(this)
            }
            if (!resumed) {
                resumed = true
                continuation.resumeWith(kotlin.Result.success(size))
            }
        }
        return true
    }
}

/** Room's transaction scope over one connection: [connection] runs its statements. */
class xm8(@JvmField val connection: SqlDatabase) {
    /** Runs [sql] once, stepping through whatever rows it gives. */
    fun execSQL(sql: String) {
        connection.prepareStatement(sql).use { statement -> while (statement.step()) Unit }
    }
}

/** Room's pooled connection: [b] whether it is in a transaction, [d] runs a block in one of the given [a] type. */
class ym8(@JvmField val connection: SqlDatabase) {
    private var depth = 0

    fun b(): Boolean = depth > 0

    suspend fun d(type: a, block: suspend (xm8) -> Any?): Any? {
        val scope = xm8(connection)
        // A nested call runs inside the transaction already open.
        if (depth > 0) return block(scope)
        scope.execSQL("BEGIN ${type.name} TRANSACTION")
        depth++
        try {
            val result = block(scope)
            depth--
            scope.execSQL("END TRANSACTION")
            return result
        } catch (e: Throwable) {
            depth--
            scope.execSQL("ROLLBACK TRANSACTION")
            throw e
        }
    }

    enum class a { DEFERRED, IMMEDIATE, EXCLUSIVE }
}

/** Room's invalidation tracker: [a] reads the ids of the tables marked invalidated in the log and clears the marks. */
class qs8 {
    companion object {
        @JvmStatic
        fun a(tracker: qs8, scope: xm8): Set<Int> {
            val ids = LinkedHashSet<Int>()
            scope.connection.prepareStatement("SELECT * FROM room_table_modification_log WHERE invalidated = 1").use { statement ->
                while (statement.step()) ids.add(statement.getLong(0).toInt())
            }
            if (ids.isNotEmpty()) scope.execSQL("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1")
            return ids
        }
    }
}

/** Coil's weak memory cache: [b] reads a key's bitmap, [c] keeps one weakly with its extras and size, [a] trims. */
interface uc9 {
    fun b(key: coil.memory.MemoryCache.Key): coil.memory.MemoryCache.Value?

    fun c(key: coil.memory.MemoryCache.Key, bitmap: android.graphics.Bitmap, extras: Map<String, Any>, generation: Int)

    fun a(level: Int)
}

/** Coil's strong memory cache: [b] reads a key's bitmap, [c] keeps one with its extras, [a] trims. */
interface s68 {
    fun b(key: coil.memory.MemoryCache.Key): coil.memory.MemoryCache.Value?

    fun c(key: coil.memory.MemoryCache.Key, value: android.graphics.Bitmap, extras: Map<String, Any>)

    fun a(level: Int)
}

/** Coil's bitmap helpers: [e] is the bytes a bitmap takes. */
object b {
    @JvmStatic
    fun e(bitmap: android.graphics.Bitmap): Int = bitmap.allocationByteCount
}

/**
 * lifecycle's ProcessLifecycleOwner delayed-pause runnable: with no activity resumed the process pauses, and with
 * none started after that it stops.
 */
class DispatchPauseRunnable(private val owner: AppLifecycleOwner) : Runnable {
    override fun run() {
        if (owner.resumedCount == 0) {
            owner.firstLaunch = true
            owner.registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_PAUSE)
        }
        if (owner.startedCount == 0 && owner.firstLaunch) {
            owner.registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP)
            owner.paused = true
        }
    }
}

/** lifecycle's ProcessLifecycleOwner activity tracking. */
object ActivityEventTracker {
    /** The activity lifecycle callbacks it registers on each activity. */
    abstract class Callbacks : android.app.Application.ActivityLifecycleCallbacks
}

/** Room's trigger sync (androidx.room's `c` as R8 renamed it): [a] runs its sync as a suspend call on [continuation]. */
class TriggerSync(private val sync: suspend () -> Unit) {
    fun a(continuation: kotlin.coroutines.Continuation<Any?>): Any? {
        @Suppress("UNCHECKED_CAST")
        val completion = continuation as kotlin.coroutines.Continuation<Unit>
        return sync.startCoroutineUninterceptedOrReturn(completion)
    }
}

/** Kotlin's coroutine checks as R8 outlined them: [fail] throws the state error it is given. */
object Assertions {
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalStateException(message)

    /** ExoPlayer's argument check. */
    @JvmStatic
    fun checkArgument(expression: Boolean) {
        if (!expression) throw IllegalArgumentException()
    }

    /** The Kwai expression engine's syntax-error report (PostfixExpression): logs it, the call goes on. */
    @JvmStatic
    fun report(message: Any?, value: Any?) {
        android.util.Log.w("Assertions", "$message$value")
    }
}

/** Kotlin's result check as R8 outlined it: [throwOnFailure] rethrows the failure a result holds. */
object CoroutineResults {
    @JvmStatic
    fun throwOnFailure(result: Any?) {
        if (result is kotlin.Result<*>) result.getOrThrow()
    }
}

/** Paging's combined load states, as a presenter hands them to its listeners. */
class ListenerState

/** Paging's presenter, as far as its load-state listeners. */
class PagingFlowHolder<T> {
    @JvmField
    val listeners = java.util.concurrent.CopyOnWriteArrayList<(ListenerState) -> Unit>()

    /** Called once an inserted list is presented (PagingPresenterCollectFrom); none here. */
    @JvmField
    val listener: (() -> Unit)? = null
}

/** DataStore's storage connection: [read] reads the stored bytes of its file (null while there is none). */
class StorageSource(@JvmField val file: java.io.File) {
    fun read(continuation: kotlin.coroutines.Continuation<Any?>): Any? = if (file.exists()) file.readBytes() else null
}

/** A paging source's key entry (named apart from the map-snapshot KeyEntry of another group). */
interface PageKeyEntry<K>

/** A paging source's state over keys [K] and values [A]. */
interface SourceState<K, A>
