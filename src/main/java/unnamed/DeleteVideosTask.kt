package unnamed

import com.zenbevex.superapp.pro.presentation.app.App
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that deletes the duplicate videos in [selectedIds] (the items or their paths)
 * through the view model, then stamps the adapter with the time of that delete.
 */
class DeleteVideosTask(
    private val viewModel: DuplicateVideosViewModel,
    private val selectedIds: Set<*>,
    private val adapter: DuplicateVideosAdapter?,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val videos = viewModel.duplicateVideos.value.orEmpty().flatMap { listOfNotNull(it.video) + it.listDuplicates }
        val picked = videos.filter { it in selectedIds || it.path in selectedIds }
        if (picked.isEmpty()) return
        viewModel.deleteVideos(App.appContext, picked)
        adapter?.lastScanTime = System.currentTimeMillis()
    }
}
