package unnamed

import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The trash restore's job (RemoveSelectedAction): puts the items back where they were, off the
 * main thread, then has the trash screen count its items again (which reloads its list).
 */
class RemoveSelectedCoroutine(
    private val fragment: TrashFragment,
    private val items: List<JunkRecord>,
    private val context: Context,
    continuation: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { run() }.startCoroutineUninterceptedOrReturn(completion)

    suspend fun run() {
        withContext(Dispatchers.IO) { StorageStats2.restoreFromTrash(context, items) }
        fragment.viewModel.updateInfo()
    }
}

/**
 * A job's completion over a list of picked entries: kind 1 (the trash restore) empties the list once
 * the job has ended, so the restored entries are no longer picked.
 */
class FilesCompletion(private val list: MutableList<*>, private val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (kind == 1) list.clear()
    }
}
