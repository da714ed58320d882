/*
 * Drives the trash screen: a paged flow of trash content cached in the view-model scope, and
 * deleteItems, which permanently deletes chosen items inside the retained scan operation, then
 * calls updateInfo to reload progress from the repository. updateInfo cancels any earlier update
 * job, so only the latest one sets progress.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import com.zenbevex.superapp.pro.presentation.app.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference

class TrashViewModel(
    appRouter: NavigationHost, cleaningEvents: CleaningEvents
) : NavigationViewModel(appRouter) {
    val repository = TrashRepository()
    val scanOperation = RetainedScanOperation(viewModelScope)
    /** The trash run's state, asked whether a run is in progress. */
    val fileState = CleanerState(scanOperation)

    init {
        observeCleaningEvents(cleaningEvents)
    }

    var backStackState = BackEvent.ON_BACK_STACKED
    var items: List<TrashItem> = emptyList()
    val progress = MutableLiveData(0)
    val progressView = progress
    var deletedSize = 0L
    var deletedCount = 0L
    var activityRef: WeakReference<MainActivity>? = null

    // Paged trash content, shared with the UI through the view model scope
    val uiState = run {
        val trashStore = lazy { TrashStore() }.value
        Pager(config = PagingConfig(), pagingSourceFactory = { TrashPagingSource(trashStore) }).flow
    }.cachedIn(viewModelScope)

    var updateJob: Job? = null

    fun deleteItems(context: Context, items: List<TrashItem>) {
        // Keeps the first item per data.id, so picking one file twice (ids 5, 5, 7) deletes two
        // files; the counters below reset for the new run.
        this.items = items.distinctBy { it.data.id }.toList()
        deletedSize = 0
        deletedCount = 0
        val applicationContext = context.applicationContext
        val itemsToDelete = this.items
        // The operation's generation and state are read before launch and handed to the delete
        // call and its progress callback.
        val weakDelete = scanOperation.generation
        val onProgress = scanOperation.state
        scanOperation.launch(true) {
            itemsToDelete.apply {
                StorageStats2.deleteFiles(map { it.data }, applicationContext, StorageStats2.DeleteMode.DeletePermanently, onProgress, DeleteProgressCallback(this@TrashViewModel, weakDelete))
            }
            // The screen redraws on the new item count.
            updateInfo()
        }
    }

    fun updateInfo() {
        updateJob?.cancel()
        updateJob = viewModelScope.launch {
            val isAppActive = App.appActive
            val context = App.appContext
            // Main.immediate runs updateInfoWork without a new dispatch when already on the main
            // thread, and progress is set there.
            progress.value = withContext(Dispatchers.Main.immediate) {
                updateInfoWork(repository, context)
            }
        }
    }
}
