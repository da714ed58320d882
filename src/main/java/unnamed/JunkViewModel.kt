/*
 * Drives a junk-cleaning screen. It finds junk in app-data folders, publishes the list with its
 * counts and sizes through LiveData, and deletes, trusts or reports the items the user picks. A
 * deletion runs as a job in a RetainedScanOperation, and the job's generation and state are read
 * at launch so a newer run or a stop keeps it from touching the list. deleteItems wraps that job
 * in a CleanerState run, then drops the deleted items and recounts through updateTotals. Both scan
 * and deleteItems finish by marking interstitialReady and copying the run's progress.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import com.zenbevex.superapp.pro.presentation.app.App
import java.io.File
import java.lang.ref.WeakReference
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import com.google.gson.Gson
import com.zenbevex.superapp.pro.presentation.fragments.junk.FillDataset
import com.zenbevex.superapp.pro.presentation.fragments.junk.LoadTrustedList
import kotlinx.coroutines.Job

class JunkViewModel(
    navigatorHost: AppNavigator,
    cleanerEvents: CleaningEvents
) : NavigationViewModel(navigatorHost) {

    init {
        // Kotlin runs init blocks and property initializers in declaration order, so this call
        // happens before the LiveData fields below are set.
        observeCleaningEvents(cleanerEvents)
    }

    private val mutableSelectedCount = MutableLiveData(0)
    val selectedCount: LiveData<Int> = mutableSelectedCount
    private val mutableItemCount = MutableLiveData(0)
    val itemCount: LiveData<Int> = mutableItemCount
    private val mutableTotalSize = MutableLiveData(0L)
    val totalSize: LiveData<Long> = mutableTotalSize
    val mutableDeleting = MutableLiveData(false)
    val deleting: LiveData<Boolean> = mutableDeleting
    val mutableJunkItems = MutableLiveData<MutableList<JunkItem>>(ArrayList())
    val junkItems: LiveData<MutableList<JunkItem>> = mutableJunkItems
    var backStackPolicy: BackEvent = BackEvent.ON_BACK_STACKED
    /**
     * Zeroed by deleteAccepted and copied into freedSize and deletedCount once the delete job has
     * joined.
     */
    var selectedBytes = 0L
    var selectedFileCount = 0L
    var started = false
    val jobScope = RetainedScanOperation(viewModelScope)
    var activityRef: WeakReference<MainActivity>? = null
    /**
     * Set by deleteAccepted to the items marked selected; deleteItems reads it right after that
     * call to know which items to drop.
     */
    var selectedItems: List<JunkItem> = emptyList()
    private val executor: ExecutorService = Executors.newCachedThreadPool()

    override fun onCleared() {
        jobScope.tasks.cancelAll()
        executor.shutdownNow()
    }

    fun hasStoragePermission(): Boolean {
        // If reading App.appContext throws or gives null, the check answers false instead of
        // failing.
        val context: Context = try {
            App.appContext
        } catch (e: Exception) {
            null
        } ?: return false
        return PermissionRepository.PermissionManager.hasStorageAccess(context) &&
            PermissionRepository.PermissionManager.hasAndroidDataAccess(context)
    }

    fun deleteAccepted(context: Context, items: List<JunkItem>): Job {
        selectedItems = items.filter { it.selected }.toList()
        selectedBytes = 0L
        selectedFileCount = 0L
        val applicationContext = context.applicationContext
        val session = StorageStats2.openSession(applicationContext)
        // Deletion works on these records, each stamped with the current time and starting as not
        // deleted, rather than on the JunkItems.
        val deleteItems = selectedItems.map {
            JunkRecord(
                id = it.id,
                filePath = SourcePath.DocumentFilePath(it.file),
                size = it.size,
                timestamp = System.currentTimeMillis(),
                cacheType = ScreenType.JUNK,
                isDeleted = false
            )
        }
        // Read before launch so that, when deletion returns, the job can tell whether a newer run
        // has replaced it.
        val generation = jobScope.generation
        val state = jobScope.state
        return jobScope.launch(scanJob = true) {
            val progressCallback = DeleteProgressCallback(this@JunkViewModel, generation)
            StorageStats2.deleteFiles(deleteItems, applicationContext, session, state, progressCallback)
            // A changed generation or a stopped state leaves the list untouched. A released state
            // also skips unselecting and recounting.
            if (jobScope.generation != generation) {
                return@launch
            }
            if (state.isStopped()) {
                return@launch
            }
            if (!state.isReleased()) {
                mutableJunkItems.value?.forEach { it.selected = false }
                updateTotals()
            }
        }
    }

    /**
     * Recomputes the counts from the current list. For example, items of 100, 200 and 300 bytes
     * with one selected give 1 selected, 3 items and 600 bytes: the total counts every item, not
     * only the selected ones. With a null list the item count becomes null and the others stay 0.
     */
    fun updateTotals() {
        mutableSelectedCount.value = 0
        val itemsList = mutableJunkItems.value
        val size = itemsList?.size
        mutableItemCount.value = size
        mutableTotalSize.value = 0L
        itemsList?.forEach {
            if (it.selected) {
                mutableSelectedCount.value = mutableSelectedCount.value!! + 1
            }
        }
        itemsList?.forEach { mutableTotalSize.value = mutableTotalSize.value!! + it.size }
    }

    /** The current run (search or delete) that the screen draws. */
    val cleanerState = CleanerState(jobScope)
    private val mutableInterstitialReady = MutableLiveData(false)
    /** False while a run's work goes on; the progress holds at 99% until it is true. */
    val interstitialReady: LiveData<Boolean> = mutableInterstitialReady
    /** The found junk's size as the header shows it (1.8 MB). */
    val junkSize: LiveData<String> = Transformations.map(totalSize) { SizeFormatter.format(it) }
    private val mutableScanProgress = MutableLiveData(0L)
    /** The run's progress each time its work ends. */
    val scanProgress: LiveData<Long> = mutableScanProgress
    /** True once a search's list was shown; the screen then shows it again instead of searching. */
    var hasCachedResult = false
    var deletedCount = 0L
    var freedSize = 0L

    /** Searches the app-data folders and publishes what is junk (FillDataset). */
    suspend fun scan(context: Context, gson: Gson) {
        // Cleared first so progress holds while FillDataset runs; the finally block sets it again
        // even if the search throws.
        mutableInterstitialReady.value = false
        try {
            FillDataset(context, this, gson).run()
            updateTotals()
        } finally {
            onWorkEnded()
        }
    }

    /** Deletes the picked items; the run ends with their count and bytes as the freed totals. */
    fun deleteItems(context: Context, items: List<JunkItem>) {
        mutableInterstitialReady.value = false
        // This call has to come first, because it sets selectedItems, which the next line captures
        // as the set to drop.
        val job = deleteAccepted(context, items)
        val deleted = selectedItems
        // The body joins the delete job, so the freed totals and the trimmed list are set only
        // after deletion returns. Items are matched by equality with the captured selection.
        cleanerState.startScan(false) {
            try {
                job.join()
                deletedCount = selectedFileCount
                freedSize = selectedBytes
                mutableJunkItems.value = mutableJunkItems.value.orEmpty().filterNot { it in deleted }.toMutableList()
                updateTotals()
            } finally {
                onWorkEnded()
            }
        }
    }

    /** The run's work is over: its progress may finish and its result (with its interstitial) show. */
    private fun onWorkEnded() {
        mutableInterstitialReady.value = true
        mutableScanProgress.value = cleanerState.progress
    }

    /** Puts the picked items on the trusted list (TRUSTED_FILE: name and parent URI) and takes them off the list. */
    fun addToProtected(items: List<JunkItem>) {
        val picked = items.filter { it.selected }
        if (picked.isEmpty()) return
        val prefs = App.appContext.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
        val gson = Gson()
        val trusted = LoadTrustedList(App.appContext, gson).run()
        val added = picked.map {
            // replace removes every occurrence of the name from the URI text, e.g. .../cache/a.tmp
            // named a.tmp gives .../cache/.
            TrustedImage(imageName = it.name, imagePath = it.file.uri.toString().replace(it.name, ""), type = "TRUSTED_FILE")
        }
        // The stored and new entries are merged and duplicates are removed by equals before saving
        // as JSON; apply writes asynchronously.
        prefs.edit().putString("TRUSTED_LIST", gson.toJson((trusted + added).distinct())).apply()
        mutableJunkItems.value = mutableJunkItems.value.orEmpty().filterNot { it in picked }.toMutableList()
        updateTotals()
    }

    fun markResultShown() {
        hasCachedResult = true
    }

    /** A finished run is reported once: analytics and the session's task record. */
    fun onToolCompleted(fragment: BaseFragment2, type: ScreenType) {
        // Logs the last deletion's totals, which stay 0 until a deleteItems run sets them,
        // together with the screen name and the fragment's class name.
        AnalyticsTracker.instance.logEvent(
            "tool_completed",
            mapOf("screen" to type.name, "deleted" to deletedCount, "freed" to freedSize, "from" to fragment.javaClass.simpleName)
        )
    }

    companion object {
        /**
         * Answers the file count and total bytes under the listed folders whose name is not
         * ignored, or (0, 0) when the listing is null or every folder is ignored.
         */
        suspend fun scanJunk(context: Context): Pair<Int, Long> {
            var fileCount = 0
            var totalSize = 0L
            val locations = DocumentTreeLister.listDirectories(context) ?: return Pair(fileCount, totalSize)
            // Only the second element of each ignored-folder pair is compared with the folder
            // names.
            val patternKeys = IgnoredFolderRepository.getIgnoredFolders(context).map { it.second }
            val junkFolders = locations.filter { folder ->
                val bytes = URLDecoder.decode(folder.uri.toString())
                val file = File(bytes)
                file.name !in patternKeys
            }
            if (junkFolders.isEmpty()) {
                return Pair(fileCount, totalSize)
            }
            junkFolders.forEach { folder ->
                val result = JunkSizeCalculator.measure(folder, 0)
                fileCount += result.first
                totalSize += result.second
            }
            return Pair(fileCount, totalSize)
        }
    }
}
