package unnamed

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.io.File
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Memory analysis: the storage volumes with their kinds of data (StorageInfoRunnable measures
 * them) and the files of the folder that the file screen shows.
 */
class MemoryAnalysisViewModel(navigator: AppNavigator, cleaningEvents: CleaningEvents) : NavigationViewModel(navigator) {

    init {
        observeCleaningEvents(cleaningEvents)
    }

    /** The volumes (AnalysisStep rows) of the last measure. */
    @JvmField
    val storageList = MutableLiveData<ArrayList<MemoryItem>>(ArrayList())

    /** The file screen's name for the volumes. */
    @JvmField
    val entriesLiveData: MutableLiveData<ArrayList<MemoryItem>> = storageList

    /** The measured list of each folder opened, in step with the fragment's stack; back drops the last. */
    @JvmField
    val openedLists = ArrayList<ArrayList<MemoryFileEntry>>()

    /** The children of the folder the file screen shows, with their sizes. */
    @JvmField
    val fileEntries = ArrayList<MemoryFileEntry>()

    @JvmField
    val isLoading = MutableLiveData(false)

    fun canReadStorage(): Boolean =
        PermissionRepository.PermissionManager.arePermissionsGranted(listOf(PermissionType.STORAGE))

    fun calculateSize(file: File): Long = getDirectorySize(file)

    /** Measures the volumes again; isLoading turns false once storageList holds them. */
    fun load(context: Context) {
        ViewStateTask(this, 0).run()
        // A new list: the runnable adds the volumes to the list it reads from storageList.
        storageList.value = ArrayList()
        viewModelScope.launch(Dispatchers.IO) {
            val latch = CountDownLatch(1)
            StorageInfoRunnable(0, this@MemoryAnalysisViewModel, context, latch).run()
            latch.await()
            isLoading.postValue(false)
        }
    }

    fun clearAll() {
        storageList.value?.clear()
        fileEntries.clear()
        openedLists.clear()
    }

    fun removeLastEntry() {
        openedLists.removeLastOrNull()
    }

    companion object {
        /** The bytes of a file, or of all that a folder holds. */
        @JvmStatic
        fun getDirectorySize(file: File): Long =
            if (file.isDirectory) file.walkTopDown().filter { it.isFile }.sumOf { it.length() } else file.length()
    }
}
