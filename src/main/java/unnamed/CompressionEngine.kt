package unnamed

import android.util.Log
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

/**
 * Runs a compression batch in the app's scope, so it outlives the screen that started it: the
 * start step, then each id at most [start]'s parallelism at a time, then the done step with the
 * failure or cancellation that ended the batch (null when every id ran).
 */
object CompressionEngine {
    /** Each batch takes the next id; a batch's steps compare it with the screen's current one. */
    @JvmField
    val requestCounter = AtomicLong()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun start(
        ids: Set<String>,
        parallelism: Int,
        onStart: suspend () -> Unit,
        onItem: suspend (String) -> Unit,
        onDone: (Throwable?) -> Unit
    ): Job = scope.launch {
        var failure: Throwable? = null
        try {
            onStart()
            val permits = Semaphore(parallelism)
            coroutineScope { ids.forEach { id -> launch { permits.withPermit { onItem(id) } } } }
        } catch (e: Throwable) {
            failure = e
            throw e
        } finally {
            onDone(failure)
        }
    }
}

/** The video batch's start step (DispatchingInvoker2): the screen shows it compressing. [completion] is the lambda's unused completion slot. */
class CompressStartCallback(
    private val viewModel: VideoCompressionViewModel,
    private val replaceOriginal: Boolean,
    completion: Continuation<*>?
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.beginBatch(replaceOriginal)
    }
}

/** Compresses one video of the batch by its id, unless a cancel was asked, and moves the progress on while the batch is current. */
class CompressItemsCallback(
    private val viewModel: VideoCompressionViewModel,
    private val selected: List<*>,
    private val ids: Set<*>,
    private val requestId: Long,
    private val entries: Map<*, *>,
    completion: Continuation<*>?
) : suspend (String) -> Unit {
    override suspend fun invoke(id: String) {
        if (viewModel.cancelRequested) return
        val item = entries[id] as? VideoItem ?: return
        val done = viewModel.compressBatchItem(item)
        if (requestId != viewModel.currentRequestId) return
        viewModel.state = VideoCompressionViewModel.Progress(done * 100 / ids.size)
        Log.d("VideoCompressionVM", "compressItem done=$done/${ids.size}, selected=${selected.size}")
    }
}

/** The video batch's done step: a batch that a newer one replaced leaves the screen alone. */
class CompressDoneCallback(
    private val ids: Set<*>,
    private val requestId: Long,
    private val viewModel: VideoCompressionViewModel
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        Log.d("VideoCompressionVM", "compressDone unique=${ids.size}, cancelled=${cause != null}")
        if (requestId == viewModel.currentRequestId) viewModel.finishBatch(cause == null)
    }
}

/** The picture batch's start step (SwitchSupplier): the screen shows it compressing. [completion] is the lambda's unused completion slot. */
class CompressionStartAction(
    private val viewModel: ImageCompressionViewModel,
    private val replaceOriginal: Boolean,
    completion: Continuation<*>?
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.beginBatch(replaceOriginal)
    }
}

/** Compresses one picture of the batch by its key, unless a cancel was asked, and moves the progress on while the batch is current. */
class CompressionItemAction(
    private val viewModel: ImageCompressionViewModel,
    private val selected: List<*>,
    private val keys: Set<*>,
    private val sessionId: Long,
    private val entries: Map<*, *>,
    completion: Continuation<*>?
) : suspend (String) -> Unit {
    override suspend fun invoke(key: String) {
        if (viewModel.cancelled) return
        val image = entries[key] as? ImageInfo2 ?: return
        val done = viewModel.compressBatchItem(image)
        if (sessionId != viewModel.sessionId) return
        viewModel.progress = ImageCompressionViewModel.Progress(done * 100 / keys.size)
        Log.d("ImageCompressionVM", "compressItem done=$done/${keys.size}, selected=${selected.size}")
    }
}

/** The picture batch's done step: a batch that a newer one replaced leaves the screen alone. */
class CompressionCompleteAction(
    private val keys: Set<*>,
    private val sessionId: Long,
    private val viewModel: ImageCompressionViewModel
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        Log.d("ImageCompressionVM", "compressDone unique=${keys.size}, cancelled=${cause != null}")
        if (sessionId == viewModel.sessionId) viewModel.finishBatch(cause == null)
    }
}

/** One batch's tally, kept by each compression view model: the paths compressed, how many of them saved space and how much, how many items have run. */
class CompressionTally {
    val done = HashSet<String>()
    var count = 0
        private set
    var saved = 0L
        private set
    private var run = 0

    fun reset() {
        done.clear()
        count = 0
        saved = 0L
        run = 0
    }

    /** Counts one item's result; gives how many items of the batch have run. */
    fun record(path: String, success: Boolean, bytesSaved: Long): Int {
        if (success) done += path
        if (success && bytesSaved > 0L) {
            count++
            saved += bytesSaved
        }
        return ++run
    }
}
