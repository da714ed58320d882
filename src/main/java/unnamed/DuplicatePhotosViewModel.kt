package unnamed

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenbevex.superapp.pro.presentation.app.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The duplicate-photos screen's state: the groups DuplicateImageFinder found among the device's
 * images, how many of their pictures are picked (countData) out of all (totalCount), and the
 * deletion of the picked ones.
 */
class DuplicatePhotosViewModel(navigator: AppNavigator) : NavigationViewModel(navigator) {
    val useCase = CheckImageDuplicateUseCase(CheckImageDuplicateUseCase.Repository())
    val scanner = ImageScanner()

    @JvmField
    val groups = MutableLiveData<List<DuplicateGroup>>(emptyList())
    @JvmField
    val countData = MutableLiveData(0)
    @JvmField
    val totalCount = MutableLiveData(0)

    /** The picked pictures' bytes and the bytes of every grouped picture. */
    val sizeData = MutableLiveData(Pair(0L, 0L))

    /** True once the last search or delete has finished. */
    val done = MutableLiveData(false)

    /** The file the running search hashes now. */
    @Volatile
    var currentPath: String? = null

    /** Whether the screen has already started its search (a recreated view only shows it). */
    var started = false
    private var job: Job? = null

    fun hasStorageAccess(): Boolean = PermissionRepository.PermissionManager.hasStorageAccess(App.appContext)

    fun isDone(): Boolean = done.value == true

    /** Lists the device's images and groups the near-identical ones; the copies come picked. */
    fun reload() {
        job?.cancel()
        done.value = false
        val context = App.appContext
        job = viewModelScope.launch {
            val found = withContext(Dispatchers.IO) {
                useCase.loadImages(context)
                DuplicateImageFinder(useCase, ScanProgressHandler(scanner), ScanFileCallback { currentPath = it }).invoke(this)
                ArrayList(useCase.repository.cache.duplicateGroups)
            }
            groups.value = found
            autoselect()
            done.value = true
        }
    }

    /** Picks every copy and leaves each group's original. */
    fun autoselect() {
        for (group in groups.value.orEmpty()) {
            group.original?.isSelected = false
            group.duplicates.forEach { it.isSelected = true }
        }
        updateCounts()
    }

    fun updateCounts() {
        val all = groups.value.orEmpty().flatMap { listOfNotNull(it.original) + it.duplicates }
        val picked = all.filter { it.isSelected }
        countData.value = picked.size
        totalCount.value = all.size
        sizeData.value = Pair(picked.sumOf { it.size }, all.sumOf { it.size })
    }

    /**
     * Deletes the given paths (or moves them to the trash, as the delete mode says); the groups
     * keep what is left, and a group with no copy left goes.
     */
    fun deleteSelected(context: Context, paths: List<String>) {
        job?.cancel()
        done.value = false
        val picked = groups.value.orEmpty().flatMap { listOfNotNull(it.original) + it.duplicates }.filter { it.path in paths }
        job = viewModelScope.launch {
            val removed = withContext(Dispatchers.IO) {
                val records = picked.map {
                    JunkRecord(it.path, SourcePath.Local(it.path), it.size, System.currentTimeMillis(), ScreenType.DUPLICATE_PHOTOS, false)
                }
                StorageStats2.deleteItems(records, StorageStats2.getDeleteMode(context), context).deletedPaths().toSet()
            }
            val left = ArrayList<DuplicateGroup>()
            for (group in groups.value.orEmpty()) {
                val kept0 = group.original?.takeIf { it.path !in removed }
                val rest = group.duplicates.filter { it.path !in removed }
                val original = kept0 ?: rest.firstOrNull()
                val copies = if (kept0 != null) rest else rest.drop(1)
                if (original != null && copies.isNotEmpty()) {
                    val kept = DuplicateGroup(group.id)
                    kept.original = original
                    kept.duplicates = copies
                    left.add(kept)
                }
            }
            groups.value = left
            updateCounts()
            done.value = true
        }
    }
}
