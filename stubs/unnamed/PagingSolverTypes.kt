@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

// Stands in for renamed library internals that the files named in parentheses call: Coil's
// engine interceptor (EngineExecuteContinuation), DataStore 1.1's read states and inter-process
// coordinator and the stdlib's Result facade (ReadDataAndUpdateCacheTask), and Paging's
// AsyncPagingDataDiffer under its R8 names (PagingDataAdapter), and the ConstraintLayout solver's
// variables, linear system, cache and row values (`my7`, `nu4`, `cq0`, `nu`: SimplexRow) and its
// dependency graph's nodes and runs (GraphTimeBounds), Paging's presenter pieces
// (PagingPresenterCollectFrom, CollectFromCoroutine), and WorkManager's future bridge over
// concurrent-futures (AsyncLaunchers). Members called only, plain bodies.
package unnamed

import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

/** Coil's EngineInterceptor under a renamed name, as far as its compiled execute is re-entered. */
class ImageEngine {
    companion object {
        /** The compiled execute, resumed with its own continuation; the stand-in loads nothing. */
        @JvmStatic
        fun execute(
            engine: ImageEngine,
            request: ImageLoadRequest?,
            data: Any?,
            options: coil.request.Options?,
            eventListener: coil.EventListener?,
            continuation: Continuation<*>,
        ): Any? = null
    }
}

/** The request an ImageEngine's execute works on, under a renamed name. */
class ImageLoadRequest

/** The stdlib's Result facade as compiled code calls it: a raw failure value is rethrown. */
object ResultKt {
    @JvmStatic
    fun throwOnFailure(result: Any?) {
        if (result is kotlin.Result.Failure) throw result.exception
    }
}

/** DataStore 1.1's State of the stored data, with the version it was read at. */
abstract class StoreState<T>(@JvmField val version: Int)

/** DataStore 1.1's ReadException state: the read failed with [readException]. */
class ReadFailureState<T>(@JvmField val readException: Throwable?, version: Int) : StoreState<T>(version)

/** DataStore 1.1's InterProcessCoordinator, as far as its suspending version read. */
interface InterProcessCoordinator {
    fun readVersion(continuation: Continuation<*>): Any?
}

/** kotlinx.coroutines' default dispatcher holder as R8 renamed it. */
object yc2 {
    @JvmField
    val a: kotlin.coroutines.CoroutineContext = kotlinx.coroutines.Dispatchers.Default
}

/** Paging's CombinedLoadStates as R8 renamed it. */
class v41

/** Paging's adapter data observer for PagingDataAdapter (restores state once items arrive); plain here. */
class a66(@JvmField val adapter: RecyclerView.Adapter<*>) : RecyclerView.AdapterDataObserver()

/** Paging's load-state listener for PagingDataAdapter; plain here. */
class b66(@JvmField val adapter: RecyclerView.Adapter<*>) : (v41) -> Unit {
    override fun invoke(state: v41) {}
}

/** Builds an out-of-range message start: prefix, index, middle. */
object MessageBuilders {
    @JvmStatic
    fun start(index: Int, prefix: String, middle: String): StringBuilder =
        StringBuilder().append(prefix).append(index).append(middle)
}

/** Ends an out-of-range message with the size and throws it. */
object SizeMessages {
    @JvmStatic
    fun finish(size: Int, message: StringBuilder) {
        throw IndexOutOfBoundsException(message.append(size).toString())
    }
}

/**
 * Paging's AsyncPagingDataDiffer under its R8 names, as PagingDataAdapter reads it: [k] the parent
 * load-state listener, [m] the internal one, [l] the adapter's listeners, [j] the load-state flow,
 * [e] the in-getItem flag, [f] the last accessed position, [g] the snapshot being diffed and [h]
 * the presenter.
 */
class lw<T>(
    @JvmField val diffCallback: androidx.recyclerview.widget.DiffUtil.ItemCallback<T>,
    @JvmField val updateCallback: androidx.recyclerview.widget.ListUpdateCallback,
    @JvmField val mainDispatcher: l55.MainDispatcher,
    @JvmField val workerDispatcher: kotlin.coroutines.CoroutineContext,
) {
    @JvmField
    val k = AtomicReference<((v41) -> Unit)?>(null)

    @JvmField
    val m: (v41) -> Unit = {}

    @JvmField
    val l = CopyOnWriteArrayList<(v41) -> Unit>()

    @JvmField
    val h = Presenter()

    @JvmField
    val j: Flow<v41> = h.e.b.filterNotNull()

    @JvmField
    val e = Flag(false)

    @JvmField
    var f = 0

    @JvmField
    val g = AtomicReference<Snapshot?>(null)

    /** A boolean state flow with its compare-and-set as [c]. */
    class Flag(@Volatile var value: Boolean) {
        @Synchronized
        fun c(expect: Boolean, update: Boolean): Boolean {
            if (value != expect) return false
            value = update
            return true
        }
    }

    /** The list being diffed: [size] with placeholders, [b] placeholders before, [a] loaded items. */
    class Snapshot(@JvmField val items: List<Any?>, @JvmField val before: Int, @JvmField val after: Int) {
        val size: Int
            get() = before + items.size + after

        fun b(): Int = before

        fun a(): Int = items.size

        fun getItem(index: Int): Any? = items[index]
    }

    /** The presenter: [e] its load states, [d] the presented items, [c] the UI receiver, [b] a lookup. */
    class Presenter {
        @JvmField
        val e = LoadStates()

        @JvmField
        val d: List<Any?> = ArrayList()

        @JvmField
        val c = Receiver()

        fun b(index: Int): Any? = d.getOrNull(index)

        class LoadStates {
            @JvmField
            val a = Listeners()

            @JvmField
            val b = MutableStateFlow<v41?>(null)
        }

        class Listeners {
            @JvmField
            val c = CopyOnWriteArrayList<(v41) -> Unit>()
        }

        /** Receives refresh requests ([a]); the stand-in has no fetcher to pass them to. */
        class Receiver {
            fun a() {}
        }
    }
}

/** The solver's cache of variables, as R8 renamed it. */
class cq0

/**
 * The solver's SolverVariable as R8 renamed it: [d] its id, [e] the row defining it, [g] its
 * computed value, [h] whether that value is final, [k] its type.
 */
class my7 {
    @JvmField
    var d = -1

    @JvmField
    var e = -1

    @JvmField
    var g = 0f

    @JvmField
    var h = false

    @JvmField
    var k: a? = null

    /** Drops [row] from the rows that use this variable; the stand-in keeps no such list. */
    fun b(row: SimplexRow) {}

    /** The variable types the rows test. */
    enum class a { SLACK, ERROR }
}

/** The solver's LinearSystem as R8 renamed it: [b] set once a row got solved, [j] a new error variable. */
class nu4 {
    @JvmField
    var b = false

    fun j(index: Int): my7 = my7()

    /** A row the system picks pivots from. */
    interface a {
        fun a(restricted: BooleanArray?): my7?
    }
}

/** The solver's row values (variable to coefficient) as R8 renamed them, over an ordered map. */
class nu(@JvmField val row: SimplexRow, @JvmField val cache: cq0) : SimplexRow.RowAccess {
    private val values = LinkedHashMap<my7, Float>()

    override fun hasVariable(variable: my7): Boolean = values.containsKey(variable)

    override fun getVariable(index: Int): my7 = values.keys.elementAt(index)

    override fun updateAll() {}

    override fun clear() = values.clear()

    /** Takes out the coefficient of [row]'s defined variable, the factor [row] is substituted with. */
    override fun getDotProduct(row: SimplexRow, removeFromRow: Boolean): Float = values.remove(row.constantVariable) ?: 0f

    override fun getVariableValue(variable: my7): Float = values[variable] ?: 0f

    override fun getSize(): Int = values.size

    override fun addVariable(variable: my7, value: Float, removeFromRow: Boolean) = addToVariable(variable, value)

    override fun getValueAt(index: Int): Float = values.values.elementAt(index)

    override fun removeVariable(variable: my7, removeFromRow: Boolean): Float = values.remove(variable) ?: 0f

    override fun divideRow(amount: Float) {
        for (entry in values.entries) entry.setValue(entry.value / amount)
    }

    override fun addToVariable(variable: my7, value: Float) {
        values[variable] = (values[variable] ?: 0f) + value
    }
}

/** The solver dependency graph's Dependency under a renamed name. */
interface Dependent

/** The graph's DependencyNode under a renamed name: its [owner] run, [targets] and [offset] (margin). */
class AnchorNode(@JvmField val owner: LayoutRun) : Dependent {
    @JvmField
    val targets = ArrayList<Dependent>()

    @JvmField
    var offset = 0
}

/** The graph's WidgetRun under a renamed name: its start and end nodes and its length. */
open class LayoutRun {
    @JvmField
    val startNode = AnchorNode(this)

    @JvmField
    val endNode = AnchorNode(this)

    open fun length(): Long = 0
}

/** The graph's helper run (barriers, guidelines), which the time bounds pass through. */
class HelperRun : LayoutRun()

/** Paging's LoadType. */
enum class LoadType { REFRESH, PREPEND, APPEND }

/** Paging's PageEvent as PagingPresenterCollectFrom reads it (named apart from the build's PageEvent). */
sealed class PagingEvent<T> {
    class Reset<T> : PagingEvent<T>()

    class Insert<T>(
        val loadType: LoadType,
        val pages: List<Page<T>>,
        val placeholdersBefore: Int,
        val placeholdersAfter: Int,
        val sourceStates: LoadStates,
        val mediatorStates: LoadStates?,
    ) : PagingEvent<T>()

    class Drop<T>(val loadType: LoadType) : PagingEvent<T>()

    class LoadStateUpdate<T>(val source: LoadStates, val mediator: LoadStates?) : PagingEvent<T>()

    /** One loaded page. */
    class Page<T>(val data: List<T>)
}

/**
 * Paging's PagingDataPresenter as PagingPresenterCollectFrom reads it: its page store, load states,
 * pending-refresh state, hint receiver and callbacks. Presenting is a no-op here.
 */
abstract class PagingDataPresenter<T : Any> {
    @JvmField
    val shouldDelay = MutableStateFlow(false)

    @JvmField
    val pageStore = PageStore()

    @JvmField
    val combinedLoadStatesCollection = LoadStatesCollection()

    @JvmField
    var hasPendingRefresh = false

    @JvmField
    var lastAccessedIndex = 0

    @JvmField
    var itemConsumer: HintReceiver? = null

    @JvmField
    val callbacks = CopyOnWriteArrayList<() -> Unit>()

    fun presentInsert(
        pages: List<PagingEvent.Page<T>>,
        placeholdersBefore: Int,
        placeholdersAfter: Int,
        dispatchLoadStates: Boolean,
        sourceStates: LoadStates,
        mediatorStates: LoadStates?,
        onPresented: (() -> Unit)?,
    ) {}

    fun present(presentation: Any?) {}

    /** The presented pages: where they start, how many items, the access hint for an index. */
    class PageStore {
        @JvmField
        var startIndex = 0

        @JvmField
        var size = 0

        fun createPresentation(event: PagingEvent<*>): Any? = event

        fun loadStateAt(index: Int): Any? = index
    }

    /** The combined load states; [record] sets them from a source's and a mediator's states. */
    class LoadStatesCollection {
        @JvmField
        val state = State()

        fun record(source: LoadStates, mediator: LoadStates?) {
            state.stateFlow.value = CombinedLoadStates(source.refresh, source.prepend, source.append, source, mediator)
        }

        class State {
            @JvmField
            val stateFlow = MutableStateFlow<CombinedLoadStates?>(null)
        }
    }

    /** Receives access hints. */
    interface HintReceiver {
        fun onEvent(hint: Any?)
    }
}

/** Paging's presenter as CollectFromCoroutine reads it: the last UI receiver and the main dispatcher. */
abstract class PagingPresenter<T : Any> {
    @JvmField
    var lastConfig: Any? = null

    @JvmField
    val dispatcher: kotlin.coroutines.CoroutineContext = kotlinx.coroutines.Dispatchers.Main

    /** A receiver that may hold a request not yet sent. */
    class PendingConfig(@JvmField val hasPending: Boolean)
}

/** The presenter's R8-named block that handles one collected event on its dispatcher; plain here. */
class PagingPresenterCollectFrom<T : Any>(
    @JvmField val event: PageEvent<T>,
    @JvmField val presenter: PagingPresenter<T>,
    @JvmField val receiver: PagingFlowHolder2<T>,
) {
    operator fun invoke() {}
}

/** WorkManager's executor a block runs on, as AsyncLaunchers types it. */
interface Scheduler3

/** The executing side of a Scheduler3. */
interface ExecutingScheduler : Scheduler3 {
    fun execute(task: Runnable)
}

/** Runs a listener on the calling thread (concurrent-futures' DirectExecutor under a renamed name). */
object CallingThreadExecutor : java.util.concurrent.Executor {
    override fun execute(command: Runnable) = command.run()
}

/** The block class AsyncLaunchers tags a completer with before the caller's name is set. */
class AsyncExecutionCallback

/**
 * CallbackToFutureAdapter's Completer under a renamed name: it settles [future] and carries a [tag];
 * cancellation listeners go to the future.
 */
class FutureCompleter<T> {
    @JvmField
    var future: SettableFuture<T>? = null

    @JvmField
    var tag: Any? = null

    fun set(value: T): Boolean = future?.set(value) ?: false

    fun setException(throwable: Throwable): Boolean = future?.setException(throwable) ?: false

    fun addCancellationListener(listener: Runnable, executor: java.util.concurrent.Executor) {
        future?.addListener(listener, executor)
    }
}

/** CallbackToFutureAdapter's future under a renamed name, settled by its [completer] or another future. */
class SettableFuture<T>(@JvmField val completer: FutureCompleter<T>?) : androidx.concurrent.futures.AbstractResolvableFuture<T>() {
    public override fun set(value: T?): Boolean = super.set(value)

    public override fun setException(throwable: Throwable): Boolean = super.setException(throwable)

    public override fun setFuture(future: com.google.common.util.concurrent.ListenableFuture<out T>): Boolean = super.setFuture(future)
}

/** Marks the block cancelled once its future is cancelled. */
class ResultAdapter(@JvmField val cancelled: java.util.concurrent.atomic.AtomicBoolean, @JvmField val kind: Int) : Runnable {
    override fun run() {
        cancelled.set(true)
    }
}

/** Runs the block unless cancelled and settles the completer with its result or failure. */
class SchedulerTask(
    @JvmField val kind: Int,
    @JvmField val cancelled: java.util.concurrent.atomic.AtomicBoolean,
    @JvmField val completer: FutureCompleter<Any?>,
    @JvmField val block: () -> Any?,
) : Runnable {
    override fun run() {
        if (cancelled.get()) return
        try {
            completer.set(block())
        } catch (t: Throwable) {
            completer.setException(t)
        }
    }
}

/** Makes the future of a CoroutineLauncher through CallbackToFutureAdapter. */
object FutureRegistry {
    @JvmStatic
    fun create(launcher: CoroutineLauncher): SettableFuture<Any?> {
        val future = SettableFuture<Any?>(null)
        future.setFuture(androidx.concurrent.futures.CallbackToFutureAdapter.getFuture<Any?>(launcher))
        return future
    }
}
