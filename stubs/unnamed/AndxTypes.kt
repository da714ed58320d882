// Stands in for renamed library internals that the helper pass "andx" brought files in over: androidx.webkit's
// reply proxy and start-up result, androidx.javascriptengine's isolate pieces, and the Paging, DataStore
// internals whose compiled suspend functions take their continuation as the last argument.
package unnamed

import android.content.res.AssetFileDescriptor
import android.os.RemoteException
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.javascriptengine.common.LengthLimitExceededException
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.launch

/** androidx.webkit's JavaScriptReplyProxy: answers a page's message channel. */
abstract class JsReplyProxy

/** androidx.webkit's WebViewStartUpResult: the tasks run at start-up and the time they took on the UI thread. */
interface StartUpResult {
    fun getTasks(): List<Task>

    fun getTaskList(): List<Task>

    fun getMaxTimePerTaskInUiThreadMillis(): Long?

    fun getTotalTimeInUiThreadMillis(): Long?
}

/** javascriptengine's isolate over the sandbox service: evaluations waiting for an answer, under [lock]. */
class WebViewBridge(@JvmField val remote: Remote) {
    @JvmField
    val lock = Any()

    @JvmField
    val pending = HashSet<CallbackToFutureAdapter.Completer<*>>()

    /** The sandbox service's isolate binder. */
    interface Remote {
        @Throws(RemoteException::class)
        fun evaluateJavascript(script: String, callback: ResultCallback)
    }

    /** Answers one evaluation into [completer]. */
    inner class ResultCallback(@JvmField val completer: CallbackToFutureAdapter.Completer<*>)

    /** The failure of a call to the service. */
    class Failure(@JvmField val cause: Exception) {
        fun build(): Throwable = IllegalStateException("The sandbox service failed", cause)
    }

    fun wrapError(e: Exception): Failure = Failure(e)
}

/** javascriptengine's isolate as far as its error answers: reads up to [lengthLimit] characters of an error. */
open class IsolateHost(@JvmField val lengthLimit: Int) {
    private val pending = HashSet<CallbackToFutureAdapter.Completer<String>>()

    fun register(completer: CallbackToFutureAdapter.Completer<String>) {
        synchronized(pending) { pending.add(completer) }
    }

    /** Fails [completer] with the error of type [errorType] that the isolate reported. */
    fun finishWithError(completer: CallbackToFutureAdapter.Completer<String>, errorType: Int, error: String) {
        synchronized(pending) { pending.remove(completer) }
        completer.setException(androidx.javascriptengine.JavaScriptException("$errorType: $error"))
    }

    /** One evaluation of [this$0] that waits for its answer in [completer]. */
    class PendingRequest(
        @JvmField val `this$0`: IsolateHost,
        @JvmField val completer: CallbackToFutureAdapter.Completer<String>,
    )
}

/** javascriptengine's reading of a sandbox answer from its file descriptor. */
object AssetReader {
    /** The text in [afd], cut at [maxLength] characters if [truncate], else failing past it. */
    @JvmStatic
    @Throws(IOException::class, LengthLimitExceededException::class)
    fun readString(afd: AssetFileDescriptor, maxLength: Int, truncate: Boolean): String {
        val text = afd.createInputStream().use { String(it.readBytes(), Charsets.UTF_8) }
        if (text.length <= maxLength) return text
        if (!truncate) throw LengthLimitExceededException("Length limit $maxLength exceeded")
        return text.substring(0, maxLength)
    }
}

/** An exception's message after a prefix. */
object ExceptionText {
    @JvmStatic
    fun appendMessage(e: Throwable, builder: StringBuilder): String = builder.append(e.message).toString()
}

/** Fails where the code holds a branch impossible. */
object Unreachable {
    @JvmStatic
    fun fail(message: String): Nothing = throw AssertionError(message)
}

/** Paging's PageFetcherSnapshot as far as its compiled doLoad, resumed with its own continuation. */
class PageFetcherSnapshot<K : Any, V : Any> {
    fun doLoad(loadType: Any?, generationalHint: Any?, continuation: Continuation<*>): Any? = Unit
}

/** DataStore's RunOnce as far as its compiled runIfNeeded, resumed with its own continuation. */
abstract class RunOnce {
    fun runIfNeeded(continuation: Continuation<*>): Any? = Unit
}

/** DataStore's DataStoreImpl as far as its compiled readDataOrHandleCorruption. */
class DataStoreImpl<T> {
    companion object {
        @JvmStatic
        fun readDataOrHandleCorruption(owner: DataStoreImpl<*>, hasWriteFileLock: Boolean, continuation: Continuation<*>): Any? = Unit

        /** The compiled read of the stored data for ReadDataAndUpdateCacheTask; the stand-in reads nothing. */
        @JvmStatic
        fun f(owner: DataStoreImpl<*>, hasWriteFileLock: Boolean, continuation: Continuation<*>): Any? = Unit
    }

    /** The store's inter-process coordinator; none here, so a read version is always 0. */
    fun g(): InterProcessCoordinator = object : InterProcessCoordinator {
        override fun readVersion(continuation: Continuation<*>): Any? = 0
    }
}

/** Coil's network observer: whether the device is online now, and the end of its tracking. */
interface NetworkMonitor {
    fun checkOnline(): Boolean

    fun shutdown()
}

/** Coil's observer where the network cannot be watched: always online. */
class NoOpNetworkMonitor : NetworkMonitor {
    override fun checkOnline(): Boolean = true

    override fun shutdown() {}
}

/** emoji2's text watcher of an EditText, as far as EditTextHook attaches it. */
class EditTextWatcher(@JvmField val editText: android.widget.EditText) : android.text.TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: android.text.Editable?) {}
}

/** emoji2's editable factory, one per process, with the platform change-watcher class once looked up. */
class WatcherEditableFactory : android.text.Editable.Factory() {
    companion object {
        @JvmField
        val LOCK = Any()

        @JvmField
        @Volatile
        var instance: WatcherEditableFactory? = null

        @JvmField
        var watcherClass: Class<*>? = null
    }
}

/** Room's trigger-based invalidation tracker, as far as SyncTriggersJob: the observed tables and their triggers. */
open class TriggerTracker(tableCount: Int) {
    @JvmField
    val observedState = ObservedState(tableCount)

    open suspend fun createAndAddTriggers(connection: ScopeHolder, tableId: Int) {}

    open suspend fun removeTriggers(connection: ScopeHolder, tableId: Int) {}
}

/** Room's observed-table state: observer counts per table, the trigger snapshot, and whether it changed. */
class ObservedState(tableCount: Int) {
    @JvmField
    val lock = java.util.concurrent.locks.ReentrantLock()

    @JvmField
    var pending = false

    @JvmField
    val tableCounts = LongArray(tableCount)

    @JvmField
    val previous = BooleanArray(tableCount)
}

/** What a table's triggers need. */
enum class TableChange { NO_OP, ADD, REMOVE }

/** Room's invalidation tracker, as far as InvalidationFlow: observer counts, triggers and table-change versions. */
open class TableTracker(@JvmField val database: Any?, tableCount: Int) {
    @JvmField
    val observers = ObserverCounts(tableCount)

    /** Each table's change version, emitted when any changes. */
    @JvmField
    val tableChanges = kotlinx.coroutines.flow.MutableStateFlow(IntArray(tableCount))

    open suspend fun updateTriggers() {}
}

/** Room's observer counts per table id; [increment] and [decrement] say whether a table started or stopped being observed. */
class ObserverCounts(tableCount: Int) {
    private val counts = LongArray(tableCount)

    fun increment(tableIds: IntArray): Boolean = synchronized(counts) {
        var changed = false
        for (id in tableIds) if (counts[id]++ == 0L) changed = true
        changed
    }

    fun decrement(tableIds: IntArray): Boolean = synchronized(counts) {
        var changed = false
        for (id in tableIds) if (--counts[id] == 0L) changed = true
        changed
    }
}

/** Room's coroutine context of a database; the stand-in runs on the IO dispatcher. */
fun databaseCoroutineContext(database: Any?, inTransaction: Boolean): kotlin.coroutines.CoroutineContext =
    kotlinx.coroutines.Dispatchers.IO

// Coil 2's view-target request pieces and the lifecycle/coroutines names they use, under R8's names, for
// ViewTargetRequestDisposable.

/** Coil's image loader. */
class dv6

/** Coil's image request. */
class i74

/** Coil's view target; [d] is its view. */
interface p74 {
    fun d(): android.view.View
}

/** lifecycle's LifecycleOwner. */
interface yt4

/** lifecycle's DefaultLifecycleObserver, as far as its destroy event. */
interface xt4 {
    fun onDestroy(owner: yt4) {}
}

/** lifecycle's Lifecycle, as far as adding and removing observers. */
abstract class nt4 {
    abstract fun addObserver(observer: xt4)

    abstract fun removeObserver(observer: xt4)
}

/** Coil's request delegate: [a] checks that the request may run, [c] starts it. */
abstract class c17 : xt4 {
    open fun a() {}

    open fun c() {}
}

/** kotlinx.coroutines' Job, as far as [i], its cancel. */
class cg4(@JvmField val job: kotlinx.coroutines.Job) {
    fun i(cause: java.util.concurrent.CancellationException?) = job.cancel(cause)
}

/** Coil's per-view request manager: [f] the current request, [e] the job that clears it, [d] the pending result. */
class ViewTargetRequestManager {
    @JvmField
    var f: ViewTargetRequestDisposable? = null

    @JvmField
    var e: cg4? = null

    @JvmField
    var d: Any? = null
}

/** Coil's view extensions: [c] gives the request manager of a view, made once per view. */
object o {
    private val managers = java.util.WeakHashMap<android.view.View, ViewTargetRequestManager>()

    @JvmStatic
    fun c(view: android.view.View): ViewTargetRequestManager =
        synchronized(managers) { managers.getOrPut(view) { ViewTargetRequestManager() } }
}

/** The manager's dispose body: clears its current request. */
class ma9(@JvmField val manager: ViewTargetRequestManager, completion: kotlin.coroutines.Continuation<*>?) {
    fun run() {
        manager.f = null
    }
}

/** kotlinx.coroutines' launch with defaults ([flags]): runs a [ma9] body, or [block] when it is a suspend block. */
object tm0 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun f(
        scope: kotlinx.coroutines.CoroutineScope,
        context: kotlin.coroutines.CoroutineContext?,
        start: kotlinx.coroutines.CoroutineStart?,
        block: Any?,
        flags: Int,
    ): cg4 = cg4(scope.launch(context ?: kotlin.coroutines.EmptyCoroutineContext, start ?: kotlinx.coroutines.CoroutineStart.DEFAULT) {
        if (block is ma9) block.run() else (block as? suspend kotlinx.coroutines.CoroutineScope.() -> Unit)?.invoke(this)
    })

    /** The ads SDK's start of its initialization listener task (plain: the task is not run). */
    @JvmStatic
    fun g(task: Any?): Any? = null
}

/** kotlinx.coroutines' GlobalScope. */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
object tp3 {
    @JvmField
    val c: kotlinx.coroutines.CoroutineScope = kotlinx.coroutines.GlobalScope
}

/** kotlinx.coroutines' main dispatcher holder: [a] with [MainDispatcher.z0], the immediate main dispatcher. */
object l55 {
    @JvmField
    val a = MainDispatcher()

    class MainDispatcher {
        fun z0(): kotlin.coroutines.CoroutineContext = kotlinx.coroutines.Dispatchers.Main.immediate
    }
}

/** appcompat's package-private AppCompatProgressBarHelper, as far as TintedSeekBarHelper extends it. */
open class ProgressBarTintHelper(@JvmField val progressBar: android.widget.ProgressBar) {
    /** Reads the progress bar's own attributes; the stand-in reads none. */
    open fun readAttributes(attrs: android.util.AttributeSet?, defStyleAttr: Int) {}
}

/** Material's package-private ViewOffsetBehavior, as far as HeaderScrollingBehavior: layout goes through [layoutChild]. */
abstract class OffsetBehavior<V : android.view.View> : androidx.coordinatorlayout.widget.CoordinatorLayout.Behavior<V> {
    constructor() : super()

    constructor(context: android.content.Context, attrs: android.util.AttributeSet?) : super(context, attrs)

    override fun onLayoutChild(
        parent: androidx.coordinatorlayout.widget.CoordinatorLayout,
        child: V,
        layoutDirection: Int,
    ): Boolean {
        layoutChild(parent, child, layoutDirection)
        return true
    }

    open fun layoutChild(parent: androidx.coordinatorlayout.widget.CoordinatorLayout, child: V, layoutDirection: Int) {
        parent.onLayoutChild(child, layoutDirection)
    }
}
