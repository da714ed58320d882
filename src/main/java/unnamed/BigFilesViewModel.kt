/*
 * Holds the state of a large-files screen: LiveData for the file count, selected count, selected
 * size, the loading flag and the file list, plus a retained scan operation that runs deletes.
 * deleteFiles picks the selected items, turns them into JunkRecord entries tagged BIG_FILES and
 * launches a DeleteAcceptedJob on that scope, reading the scope's generation and state before the
 * launch. After StorageStats2 finishes, the job clears the selected flags in files and calls
 * updateCounters, but only if the generation is unchanged and the state is neither stopped nor
 * released. updateCounters recomputes the counters from fileList, not from files. The companion's
 * collectLargeFiles walks a directory tree and returns every file of at least 9,000,000 bytes, and
 * onCleared cancels the scope.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import com.zenbevex.superapp.pro.presentation.app.App
import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Objects

class BigFilesViewModel(navigator: AppNavigator) : NavigationViewModel(navigator) {

    /**
     * Each public getter returns the same MutableLiveData instance as its private field, so
     * outside code can also set values on it.
     */
    private val _selectedCount = MutableLiveData(0)
    val selectedCount: MutableLiveData<Int> get() = _selectedCount

    private val _fileCount = MutableLiveData(0)
    val fileCount: MutableLiveData<Int> get() = _fileCount

    private val _selectedSize = MutableLiveData(0L)
    val selectedSizeLiveData: MutableLiveData<Long> get() = _selectedSize

    private val _isLoading = MutableLiveData(false)
    val isLoading: MutableLiveData<Boolean> get() = _isLoading

    private val _files = MutableLiveData<List<FileItem>>(ArrayList())
    val files: MutableLiveData<List<FileItem>> get() = _files

    /**
     * Each delete is launched here; its generation is read before a launch and compared again
     * after the delete, to tell whether a newer run has replaced this one.
     */
    val scope = RetainedScanOperation(viewModelScope)

    /** The search's latest progress tick, kept while the screen's views are gone. */
    @JvmField
    val scanProgress = ScanProgress()

    /**
     * Replaced, never changed in place, by deleteFiles with a read-only copy of the items that
     * were selected when it was called.
     */
    @JvmField
    internal var selectedFiles: List<FileItem> = emptyList()
    /**
     * Both selectedSize and totalSize are reset to 0 at the start of each deleteFiles call.
     */
    @JvmField
    internal var selectedSize: Long = 0L
    @JvmField
    internal var totalSize: Long = 0L
    /**
     * The source updateCounters counts from; it is a separate list from the one held in files.
     */
    var fileList: MutableList<FileItem> = ArrayList<FileItem>()
    private var sortMode: Int = 1
    private var activityRef: WeakReference<MainActivity?>? = null

    var pageIndex: Int = 0
    private var isPermissionChecked: Boolean = false

    private var backNavigationMode: BackEvent = BackEvent.ON_BACK_STACKED
    @JvmField
    var pendingNavigation: PendingCategoryNavigation? = null
    var currentCategory: String? = null

    /**
     * On API level R and above the answer comes from Environment.isExternalStorageManager; below
     * that both the read and the write external-storage checks must return 0. If App.appContext
     * throws or is null, the result is false.
     */
    fun hasStoragePermission(): Boolean {
        var context: Context? = null
        try {
            context = App.appContext
        } catch (e: Exception) {
            // no context: treated as not granted below
        }
        if (context == null) return false
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(context
                , "android.permission.READ_EXTERNAL_STORAGE") == 0
                    && ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == 0
        }
    }

    /**
     * Only items whose selected is exactly true are kept, so a null flag counts as not selected;
     * an empty result still launches a job, with no entries.
     */
    fun deleteFiles(context: Context, files: List<FileItem>) {
        val selectedFiles = ArrayList<FileItem>()
        for (file in files) {
            if (file.selected == true) {
                selectedFiles.add(file)
            }
        }
        this.selectedFiles = selectedFiles.toList()
        this.selectedSize = 0L
        this.totalSize = 0L

        val applicationContext = context.applicationContext
        // The delete mode is obtained from the application context and handed to the job
        // unchanged.
        val mode = StorageStats2.openSession(applicationContext)
        val list = this.selectedFiles
        // Each record gets the current time at the moment it is mapped and the final flag false.
        val entities = list.map { fileItem ->
            JunkRecord(
                fileItem.name,
                SourcePath.StringPath(fileItem.path),
                fileItem.size,
                System.currentTimeMillis(),
                ScreenType.BIG_FILES,
                false
            )
        }

        // Generation and state are captured before launch so the job later compares against the
        // values that held when this delete started.
        val generation = scope.generation
        val coroutineManager = scope.state
        scope.actionId = R.raw.cleaner_action_delete
        scope.launch(scanJob = true) { DeleteAcceptedJob(
            acceptedEntities = ArrayList<JunkRecord>(entities),
            applicationContext = applicationContext,
            mode = mode,
            coroutineManager = coroutineManager,
            viewModel = this@BigFilesViewModel,
            generation = generation
        ).invoke() }
    }


    /**
     * Every setValue notifies observers at once, so they see the reset to 0 and then each
     * increment. Example: three items of sizes 10, 20 and 30 with the first and third selected end
     * with fileCount 3, selectedCount 2 and selectedSize 40. Iteration runs over a toList copy of
     * fileList.
     */
    @Synchronized
    fun updateCounters() {
        this._selectedCount.setValue(0)
        this._fileCount.setValue(this.fileList.size)
        this._selectedSize.setValue(0L)
        val snapshot = this.fileList.toList()
        for (entry in snapshot) {
            if (entry != null && entry.selected == true) {
                this._selectedCount.setValue(this._selectedCount.value!! + 1)
            }
        }

        for (entry2 in snapshot) {
            if (entry2 != null && entry2.selected == true) {
                this._selectedSize.setValue(this._selectedSize.value!! + entry2.size)
            }
        }
    }

    /**
     * Cancelling the scope stops a delete that is still running when the ViewModel is cleared.
     */
    override fun onCleared() {
        scope.cancel()
    }


    /**
     * Equality and hashing use both dataset and titleRes, so two instances with equal lists and
     * the same title compare equal.
     */
    class PendingCategoryNavigation(
        dataset: ArrayList<FileItem?>,
        titleRes: Int
    ) {
        @JvmField
        val dataset: ArrayList<FileItem?> = dataset
        val titleRes: Int

        init {
            this.titleRes = titleRes
        }

        override fun equals(obj: Any?): Boolean {
            if (this === obj) return true
            if (obj !is PendingCategoryNavigation) return false
            val bigFilesViewModel_PendingCategoryNavigation =
                obj
            return this.dataset == bigFilesViewModel_PendingCategoryNavigation.dataset && this.titleRes == bigFilesViewModel_PendingCategoryNavigation.titleRes
        }

        override fun hashCode(): Int {
            // Example: titleRes 7 and a dataset hash of 2 give 7 + 2 * 31 = 69.
            return Integer.hashCode(this.titleRes) + dataset.hashCode() * 31
        }

        override fun toString(): String {
            return "PendingCategoryNavigation(dataset=" + this.dataset + ", titleRes=" + this.titleRes + ")"
        }
    }

    /** The list's writable side, for a delete batch posted from a worker thread (ResultFilterAction). */
    @JvmField
    val filesMutable: MutableLiveData<List<FileItem>> = _files

    companion object {
        /**
         * Recurses depth-first into directories, which are never added themselves. A null from
         * listFiles adds nothing. A file of 9,000,000 bytes is included, one of 8,999,999 bytes is
         * not.
         */
        fun collectLargeFiles(file: File): java.util.ArrayList<FileItem> {
            val list = java.util.ArrayList<FileItem>()
            if (file.isDirectory) {
                file.listFiles()?.forEach { child ->
                    list.addAll(
                        BigFilesViewModel.Companion.collectLargeFiles(
                            child
                        )
                    )
                }
            } else if (file.length() >= 9000000) { // 9 MB
                list.add(
                    FileItem(
                        Objects.requireNonNull<String?>(file.name),
                        Objects.requireNonNull<String?>(file.path),
                        java.lang.Long.valueOf(file.length())
                    )
                )
            }
            return list
        }
    }

    /**
     * Carries everything one delete run needs, including the generation it was launched under.
     */
    class DeleteAcceptedJob(
        private val acceptedEntities: ArrayList<JunkRecord>,
        private val applicationContext: Context,
        private val mode: StorageStats2.DeleteMode,
        private val coroutineManager: RetainedScanOperation.ScanOperationState,
        private val viewModel: BigFilesViewModel,
        private val generation: Int
    ) {
        suspend operator fun invoke() {
            // Each deletion is reported to a DeleteProgressListener bound to this view model and
            // generation.
            StorageStats2.deleteEntries(
                acceptedEntities,
                applicationContext,
                mode,
                coroutineManager,
                DeleteProgressListener(viewModel, generation)::onDeleted
            )

            // Only clear the selection when no newer delete was started and the run was not interrupted
            if (viewModel.scope.generation == generation &&
                !coroutineManager.isStopped() &&
                !coroutineManager.isReleased()) {
                // Flags are cleared on the items in files, while updateCounters counts from
                // fileList; the counts drop only for items that both lists share.
                val files = viewModel.files.value
                if (files != null) {
                    for (item in files) {
                        item.selected = false
                    }
                }
                viewModel.updateCounters()
            }
        }
    }
}
