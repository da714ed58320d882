/*
 * Finds image files whose re-encoded size should be smaller, keeps them in a LiveData list with
 * selection counts and expected savings, and runs compression batches over the selected images.
 * createImageInfo screens one path by file size, MIME type and the estimate from
 * estimateCompressedSize, and updateStats derives the four counter LiveData values from the
 * current list. A batch must go through beginBatch, then compressBatchItem for each picture, then
 * finishBatch, which drops finished paths from the list. onCleared cancels compressionJob only
 * when activeJobs is empty.
 */
package unnamed

import android.Manifest
import android.content.ContentResolver
import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.zenbevex.superapp.pro.presentation.app.App
import java.io.File
import java.util.Locale
import kotlin.math.roundToLong

class ImageCompressionViewModel(
    val contentSource: ContentSource,
    val config: ImageUtils,
    stateHandle: AppNavigator,
    cleaningEvents: CleaningEvents
) : NavigationViewModel(stateHandle) {
    data class OpenableMediaInfo(
        val displayName: String?,
        val size: Long?
    )

    /**
     * Thresholds used by createImageInfo: AUTO_SCAN needs a file of at least 300_000 bytes and an
     * estimated saving of at least 100_000, while MANUAL_SELECTION accepts any size and any saving
     * that is not negative.
     */
    enum class CompressionMode(
        val minFileSize: Long,
        val minSavingBytes: Long
    ) {
        AUTO_SCAN(
            minFileSize = 300_000L,
            minSavingBytes = 100_000L
        ),
        MANUAL_SELECTION(
            minFileSize = 0L,
            minSavingBytes = 0L
        )
    }

    companion object {
        /**
         * Only these four MIME types pass createImageInfo, and the decoded type is lowercased
         * before the check.
         */
        val SUPPORTED_IMAGE_MIME_TYPES = setOf(
            "image/jpeg",
            "image/jpg",
            "image/png",
            "image/webp"
        )

        // Rough size estimate after downscaling the longest side and re-encoding.
        fun estimateCompressedSize(width: Int, fileSize: Long, height: Int, mimeType: String): Long {
            // The longest side picks a target side through tiers on both side length and byte
            // size. For example, a 4000x3000 JPEG of 5_000_000 bytes exceeds 3600, so the target
            // is 2560, the scale is 0.64, the area ratio is 0.4096, the quality ratio is 0.54 and
            // the estimate is 1_105_920. Callers must pass positive sides, since maxSide is a
            // divisor.
            val maxSide = maxOf(width, height)
            val targetSide = if (maxSide <= 3600 && fileSize <= 6_000_000L) {
                if (maxSide <= 2600 && fileSize <= 3_000_000L) {
                    if (maxSide <= 2000 && fileSize <= 1_500_000L) maxSide else 1600
                } else {
                    2048
                }
            } else {
                2560
            }
            val scale = targetSide.toDouble() / maxSide
            // The area ratio is capped at 1.0 because the target can exceed the real side: a
            // 1500-pixel side at 2_000_000 bytes gets a target of 1600, and no area change is
            // credited for that upscale.
            val areaRatio = (scale * scale).coerceAtMost(1.0)
            val qualityRatio = if (mimeType == "image/png") {
                if (areaRatio < 1.0) 0.82 else 0.98
            } else if (fileSize > 6_000_000L) {
                0.42
            } else if (fileSize > 3_000_000L) {
                0.54
            } else {
                0.68
            }
            val estimated = (fileSize * areaRatio * qualityRatio).roundToLong()
            // The 80_000 floor can push the estimate above a small file's size, for example for a
            // 50_000-byte file, so createImageInfo caps it in manual mode.
            return if (estimated < 80_000L) 80_000L else estimated
        }

        /**
         * Reads the _data column of the first matching row. It returns null when the cursor is
         * null, the column is missing, there are no rows, the value is blank, or the query throws.
         */
        fun queryDataPath(
            resolver: ContentResolver,
            uri: Uri,
            selection: String?,
            selectionArgs: Array<String>?
        ): String? {
            return runCatching {
                resolver.query(uri, arrayOf("_data"), selection, selectionArgs, null)?.use { cursor ->
                    val columnIndex = cursor.getColumnIndex("_data")
                    if (columnIndex >= 0 && cursor.moveToFirst()) {
                        cursor.getString(columnIndex)?.takeUnless { it.isBlank() }
                    } else {
                        null
                    }
                }
            }.getOrNull()
        }
    }

    data class ManualSelectionResult(
        val addedCount: Int = 0,
        val skippedCount: Int = 0
    )

    data class CompressionBatchResult(
        val compressedCount: Int = 0,
        val savedBytes: Long = 0L
    )

    /**
     * onCleared cancels this job only when activeJobs is empty, and finishBatch clears the
     * reference.
     */
    @JvmField
    internal var compressionJob: Job? = null
    private var lastUpdateTime = 0L

    private val _selectedCount = MutableLiveData(0)
    val selectedCountData: LiveData<Int> = _selectedCount

    private val _totalCount = MutableLiveData(0)
    val totalCountData: LiveData<Int> = _totalCount

    private val _selectedBytes = MutableLiveData(0L)
    val selectedBytesData: LiveData<Long> = _selectedBytes

    private val _totalBytes = MutableLiveData(0L)
    val totalBytesData: LiveData<Long> = _totalBytes

    private val _hasPermission = MutableLiveData(false)
    val hasPermissionData: LiveData<Boolean> = _hasPermission

    private val _isCompressing = MutableLiveData(false)
    val isCompressingData: LiveData<Boolean> = _isCompressing

    private val _images = MutableLiveData<List<ImageInfo2>>(mutableListOf())
    val imagesData: LiveData<List<ImageInfo2>> = _images

    /**
     * Builds a fresh filtered copy on every read, so changes to the returned list do not reach the
     * LiveData list.
     */
    val selectedImages: ArrayList<ImageInfo2>
        get() = (_images.value ?: emptyList()).filter { it.isSelected }.toCollection(ArrayList())

    /**
     * Read under its own lock in onCleared; while the set is non-empty, clearing the view model
     * leaves compressionJob running.
     */
    private val activeJobs = mutableSetOf<Job>()

    var lastBatchResult: CompressionBatchResult = CompressionBatchResult()
        private set

    var isActive: Boolean = false
    var hasPendingWork: Boolean = false

    init {
        observeCleaningEvents(cleaningEvents)
    }

    override fun onCleared() {
        val hasActiveJob = synchronized(activeJobs) { activeJobs.isNotEmpty() }
        if (hasActiveJob) {
            Log.d("ImageCompressionVM", "onCleared keep background compression")
        } else {
            Log.d("ImageCompressionVM", "onCleared cancel foreground compression")
            compressionJob?.cancel(null)
        }
    }

    /**
     * The cheap file checks come first, so missing or too-small files are never decoded; AUTO_SCAN
     * also rejects files it cannot write.
     */
    fun createImageInfo(path: String, mode: CompressionMode): ImageInfo2? {
        val file = File(path)
        if (!file.exists()) return null
        if (mode == CompressionMode.AUTO_SCAN && !file.canWrite()) return null
        if (file.length() < mode.minFileSize) return null

        // Only the bounds and the MIME type are needed, not the pixels.
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        val width = options.outWidth
        val height = options.outHeight
        // A failed decode leaves outMimeType null or the sides non-positive, and either case ends
        // the screening with null.
        val mimeType = options.outMimeType?.lowercase(Locale.ROOT) ?: return null
        if (width <= 0 || height <= 0) return null
        if (!mimeType.startsWith("image/") || mimeType == "image/gif" ||
            mimeType !in SUPPORTED_IMAGE_MIME_TYPES
        ) {
            return null
        }

        // In MANUAL_SELECTION the estimate never exceeds the file length, so savedBytes is never
        // negative and the zero threshold always passes; AUTO_SCAN relies on its 100_000-byte
        // saving threshold instead.
        val maxEstimate = if (mode == CompressionMode.MANUAL_SELECTION) file.length() else Long.MAX_VALUE
        val estimatedSize = estimateCompressedSize(width, file.length(), height, mimeType)
            .coerceAtMost(maxEstimate)
        val savedBytes = file.length() - estimatedSize
        if (savedBytes < mode.minSavingBytes) return null

        // Any one of a 250_000-byte saving, a 1_500_000-byte file or a 2000-pixel side is enough,
        // but the last constructor argument is true only for AUTO_SCAN images.
        val isLargeSaving = savedBytes >= 250_000L || file.length() >= 1_500_000L ||
            maxOf(width, height) >= 2000
        return ImageInfo2(
            file.name,
            path,
            file.length(),
            estimatedSize,
            width,
            height,
            mimeType,
            isLargeSaving && mode == CompressionMode.AUTO_SCAN
        )
    }

    /**
     * Any exception while reading App.appContext yields false. From Android R, all-files access is
     * required; on earlier versions, both the read and the write storage permissions must be
     * granted.
     */
    fun hasStoragePermission(): Boolean {
        val context: Context? = try {
            App.appContext
        } catch (e: Exception) {
            null
        }
        if (context == null) return false
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == android.content.pm.PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == android.content.pm.PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Recomputes every counter from one snapshot of the list; it sets LiveData values directly, so
     * it must run on the main thread.
     */
    fun updateStats() {
        val currentImages = (_images.value ?: emptyList()).toList()
        val selectedImages = currentImages.filter { it.isSelected }
        _selectedCount.value = selectedImages.size
        _totalCount.value = currentImages.size
        _selectedBytes.value = selectedImages.sumOf { it.savedBytes() }
        _totalBytes.value = currentImages.sumOf { it.savedBytes() }
    }

    /**
     * These are the same LiveData objects as imagesData and hasPermissionData, typed as mutable
     * for callers that write to them.
     */
    val images: MutableLiveData<List<ImageInfo2>>
        get() = _images

    val hasPermission: MutableLiveData<Boolean>
        get() = _hasPermission

    /** The auto scan has posted its list: loadMediaInBackground turns hasPermission true last. */
    fun isSearchDone(): Boolean = _hasPermission.value == true

    /** The auto scan (loadMediaInBackground) in the view model's scope. */
    fun startScan(context: Context) {
        // Runs on the IO dispatcher inside viewModelScope, so the scan is cancelled together with
        // the view model.
        viewModelScope.launch(Dispatchers.IO) { loadMediaInBackground(this@ImageCompressionViewModel, context) }
    }

    /** The id of the batch that CompressionEngine runs for this screen now. */
    @JvmField
    var sessionId = 0L

    /** Set to stop a batch's remaining pictures; a new batch clears it. */
    @JvmField
    var cancelled = false

    /** The running batch's share done, in percent. */
    @JvmField
    var progress: Progress? = null

    /** False while a batch runs: the list and its picks are hidden. */
    @JvmField
    val selectionVisible = MutableLiveData(true)

    data class Progress(val percent: Int)

    /**
     * Set by beginBatch and handed to each CompressSelectedFilesJob that compressBatchItem
     * creates.
     */
    private var batchReplaceOriginal = false
    /**
     * Collects per-path outcomes: beginBatch resets it, and finishBatch reads its count, its saved
     * bytes and its done paths.
     */
    private val batch = CompressionTally()

    /** A CompressionEngine batch starts (CompressionStartAction). */
    fun beginBatch(replaceOriginal: Boolean) {
        // Must run before any compressBatchItem call of the batch, and on the main thread, because
        // it sets a LiveData value.
        batchReplaceOriginal = replaceOriginal
        batch.reset()
        _isCompressing.value = true
    }

    /** Compresses one picture of the batch, standing in ImageRegistry meanwhile; gives how many have run. */
    suspend fun compressBatchItem(image: ImageInfo2): Int {
        // The finally block removes the registry entry even if compression throws or the coroutine
        // is cancelled.
        synchronized(ImageRegistry) { ImageRegistry.entries[image.path] = image }
        try {
            val result = CompressSelectedFilesJob(this, batchReplaceOriginal).compressFile(image.path)
            return batch.record(image.path, result.success, result.bytesSaved)
        } finally {
            synchronized(ImageRegistry) { ImageRegistry.entries.remove(image.path) }
        }
    }

    /** The batch ended (CompressionCompleteAction): compressed pictures leave the list and the result is kept. */
    fun finishBatch(completed: Boolean) {
        // The result is captured before the list changes; only paths in the tally's done set are
        // removed, and updateStats then recounts what remains.
        lastBatchResult = CompressionBatchResult(batch.count, batch.saved)
        _images.value = _images.value.orEmpty().filter { it.path !in batch.done }
        updateStats()
        compressionJob = null
        // When a batch ends incomplete, progress keeps its last value.
        if (completed) progress = Progress(100)
        selectionVisible.value = true
        _isCompressing.value = false
    }
}
