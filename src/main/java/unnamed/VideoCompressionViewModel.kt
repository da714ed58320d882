package unnamed

import android.content.ContentResolver
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.zenbevex.superapp.pro.presentation.app.App
import java.io.File
import kotlin.math.max

/**
 * Registers for cleaning events at construction, so the observation exists before any scan or
 * compression runs.
 */
class VideoCompressionViewModel(
    private val scanUseCase: VideoScanUseCase,
    private val compressUseCase: VideoCompressor,
    savedStateHandle: AppNavigator,
    cleaningEventSource: CleaningEvents
) : NavigationViewModel (savedStateHandle ) {

    data class ManualSelectionResult(
        val addedCount: Int = 0,
        val skippedCount: Int = 0
    )

    data class CompressionBatchResult(
        val compressedCount: Int = 0,
        val savedBytes: Long = 0L
    )

    data class OpenableMediaInfo(
        val displayName: String?,
        val size: Long?
    )

    private val _totalCount      = MutableLiveData(0)
    val totalCountFlow: LiveData<Int> = _totalCount

    private val _selectedCount   = MutableLiveData(0)
    val selectedCountFlow: LiveData<Int> = _selectedCount

    private val _totalSize       = MutableLiveData(0L)
    val totalSizeFlow: LiveData<Long> = _totalSize

    private val _selectedSize = MutableLiveData(0L)
    val selectedSizeFlow: LiveData<Long> = _selectedSize

    private val _isLoading       = MutableLiveData(false)
    val isLoadingFlow: LiveData<Boolean> = _isLoading

    private val _isScanning      = MutableLiveData(false)
    val isScanningFlow: LiveData<Boolean> = _isScanning

    private val _videoList       = MutableLiveData<List<VideoItem>>(mutableListOf())
    val videoListFlow: LiveData<List<VideoItem>> = _videoList

    var isCompressing = false
    private var isScanRunning = false
    /** The screen's auto scan has started (VideoCompressionFragment.startScan). */
    var isScanStarted = false
    @JvmField
    internal var compressionJob: Job? = null
    private var lastUpdateTime           = 0L

    private val activeJobs         = mutableSetOf<String>()

    var lastBatchResult = CompressionBatchResult()

    /** The stop dialog's answers (Done goes on, Back leaves) that the screen collects (collectViewModelEvents). */
    val navigationEvents = navigator.dialogAnswers

    init {
        observeCleaningEvents(cleaningEventSource)
    }

    // Background compression keeps running while jobs are still registered.
    override fun onCleared() {
        val empty = synchronized(activeJobs) { activeJobs.isEmpty() }
        if (empty) {
            Log.d("VideoCompressionVM", "onCleared cancel foreground compression")
            compressionJob?.cancel(null)
            return
        }
        Log.d("VideoCompressionVM", "onCleared keep background compression")
    }

    /**
     * Without an app context this reports false. On Android 11 and later only all-files access
     * counts; earlier versions need both the read and write storage permissions.
     */
    fun hasStoragePermission(): Boolean {
        val context = try {
            App.appContext
        } catch (e: Exception) {
            null
        } ?: return false
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            android.os.Environment.isExternalStorageManager()
        } else {
            androidx.core.content.ContextCompat.checkSelfPermission(
                context, android.Manifest.permission.READ_EXTERNAL_STORAGE
            ) == android.content.pm.PackageManager.PERMISSION_GRANTED &&
            androidx.core.content.ContextCompat.checkSelfPermission(
                context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == android.content.pm.PackageManager.PERMISSION_GRANTED
        }
    }

    /** The screen is left while a batch runs (ActionRunner3 kind 4's step): its picked videos go into activeJobs, so onCleared lets the batch go on. */
    fun continueInBackground() {
        val ids = getSelectedVideos().map { it.path }.toSet()
        Log.d("VideoCompressionVM", "continueInBackground selected=${ids.size}")
        synchronized(activeJobs) { activeJobs.addAll(ids) }
    }

    fun getSelectedVideos(): ArrayList<VideoItem> =
        ArrayList(videoListFlow.value.orEmpty().filter { it.selected })

    fun refreshStats() {
        val list = videoListFlow.value.orEmpty()
        val selected = list.filter { it.selected }
        _totalCount.value = list.size
        _selectedCount.value = selected.size
        _totalSize.value = list.sumOf { it.estimatedSavings }
        _selectedSize.value = selected.sumOf { it.estimatedSavings }
    }

    fun createVideoItemIfEligible(
        path: String,
        mode: CompressionMode
    ): VideoItem? {
        val file = File(path)
        // Files that are missing, not writable or below the mode's size floor are dropped before
        // any metadata is read.
        if (!file.exists() || !file.canWrite() || file.length() < mode.minFileSize) return null

        val sourceInfo = VideoCompressionPlanner.readSourceInfo(path) ?: return null
        if (!VideoCompressionPlanner.isSupportedVideo(sourceInfo)) return null

        // A null plan, or savings below mode.minSavedBytes, also excludes the file.
        val plan = VideoCompressionPlanner.computePlan(sourceInfo) ?: return null
        val estimatedSize = VideoCompressionPlanner.estimateSize(sourceInfo, plan)
        val savedBytes = file.length() - estimatedSize
        if (savedBytes < mode.minSavedBytes) return null

        // A small gain on a small, modest file is not pre-selected. For example, a 20 MB 1080p
        // file at 8 Mbps that would save 1.5 MB is listed but left unchecked.
        val isSuspicious = savedBytes < 2_000_000L &&
            file.length() < 25_000_000L &&
            max(sourceInfo.width, sourceInfo.height) < 1440 &&
            sourceInfo.bitrate < 10_000_000

        return VideoItem(
            title = file.name,
            filePath = path,
            size = file.length(),
            compressSizeEstimate = estimatedSize,
            width = sourceInfo.width,
            height = sourceInfo.height,
            durationMs = sourceInfo.durationMs,
            mimeType = sourceInfo.mimeType,
            bitrate = sourceInfo.bitrate,
            selected = !isSuspicious && mode == CompressionMode.AUTO_SCAN
        )
    }

    companion object {
        /**
         * Returns the DATA path of the first matching row. Any exception, a missing column, an
         * empty cursor or a blank path all give null. The cursor is closed by use.
         */
        fun queryFilePath(
            resolver: ContentResolver,
            uri: Uri,
            selection: String? = null,
            selectionArgs: Array<String>? = null
        ): String? {
            return try {
                resolver.query(
                    uri,
                    arrayOf(MediaStore.Video.Media.DATA),
                    selection,
                    selectionArgs,
                    null
                )?.use { cursor ->
                    val column = cursor.getColumnIndex(MediaStore.Video.Media.DATA)
                    if (column >= 0 && cursor.moveToFirst()) {
                        cursor.getString(column)?.takeIf { it.isNotBlank() }
                    } else {
                        null
                    }
                }
            } catch (e: Throwable) {
                null
            }
        }
    }

    /**
     * Both thresholds are in bytes. MANUAL_SELECTION accepts smaller files and smaller savings
     * than AUTO_SCAN.
     */
    enum class CompressionMode(
        val minFileSize: Long,
        val minSavedBytes: Long
    ) {
        AUTO_SCAN(
            minFileSize = 6_000_000L,
            minSavedBytes = 1_000_000L
        ),
        MANUAL_SELECTION(
            minFileSize = 2_000_000L,
            minSavedBytes = 300_000L
        )
    }

    val videoList: MutableLiveData<List<VideoItem>>
        get() = _videoList

    val isScanning: MutableLiveData<Boolean>
        get() = _isScanning

    /** The auto scan: the device's videos worth compressing, largest first. It runs in this view model's scope (on the main thread, the search itself on IO), so a turn that ends the screen's scope lets it finish. */
    suspend fun scanVideos(context: Context) {
        if (isScanRunning) return
        isScanRunning = true
        viewModelScope.launch {
            _isScanning.value = true
            _videoList.value = ArrayList()
            val items = withContext(Dispatchers.IO) {
                scanUseCase.loadVideoPaths(context.contentResolver).distinct()
                    .filter { path -> !synchronized(ProcessedPaths) { ProcessedPaths.entries.containsKey(path) } }
                    .mapNotNull { createVideoItemIfEligible(it, CompressionMode.AUTO_SCAN) }
                    .sortedByDescending { it.size }
            }
            _videoList.value = items
            refreshStats()
            _isScanning.value = false
            isScanRunning = false
        }.join()
    }

    /** The id of the batch that CompressionEngine runs for this screen now. */
    @JvmField
    var currentRequestId = 0L

    /** Set to stop a batch's remaining videos; a new batch clears it. */
    @JvmField
    var cancelRequested = false

    /** The running batch's share done, in percent. */
    @JvmField
    var state: Progress? = null

    /** True once the current batch has run all its videos. */
    @JvmField
    val doneState = MutableLiveData(false)

    data class Progress(val percent: Int)

    private var batchReplaceOriginal = false
    private val batch = CompressionTally()

    /** A CompressionEngine batch starts (CompressStartCallback): its picked videos stand in ProcessedPaths from now, but for those another batch holds. */
    fun beginBatch(replaceOriginal: Boolean) {
        batchReplaceOriginal = replaceOriginal
        batch.reset()
        synchronized(ProcessedPaths) { getSelectedVideos().forEach { ProcessedPaths.entries.putIfAbsent(it.filePath, it) } }
        isCompressing = true
        _isLoading.value = true
    }

    /** Compresses one video of the batch, unless another batch holds it in ProcessedPaths; one that fails leaves ProcessedPaths; gives how many have run. */
    suspend fun compressBatchItem(item: VideoItem): Int {
        if (synchronized(ProcessedPaths) { ProcessedPaths.entries[item.filePath] !== item }) return batch.record(item.filePath, false, 0L)
        try {
            val result = compressUseCase.compressVideo(item.filePath, batchReplaceOriginal)
            return batch.record(item.filePath, result.success, result.bytesSaved)
        } finally {
            synchronized(ProcessedPaths) { if (item.filePath !in batch.done) ProcessedPaths.entries.remove(item.filePath) }
        }
    }

    /** The batch ended (CompressDoneCallback): compressed videos leave the list, the others ProcessedPaths, and the result is kept. */
    fun finishBatch(completed: Boolean) {
        lastBatchResult = CompressionBatchResult(batch.count, batch.saved)
        _videoList.value = _videoList.value.orEmpty().filter { it.filePath !in batch.done }
        synchronized(ProcessedPaths) { _videoList.value.orEmpty().forEach { if (ProcessedPaths.entries[it.filePath] === it) ProcessedPaths.entries.remove(it.filePath) } }
        refreshStats()
        isCompressing = false
        _isLoading.value = false
        compressionJob = null
        if (completed) state = Progress(100)
        doneState.value = completed
        onBatchFinished?.invoke()
    }

    /** The screen's step when a batch ends, whether or not it ran all its videos. */
    @JvmField
    var onBatchFinished: (() -> Unit)? = null
}
