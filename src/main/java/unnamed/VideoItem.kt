package unnamed

/**
 * A video file of the device: its file and size; for compression also the estimated size after it,
 * its frame size, length, type and bit rate, whether it is picked and whether the app recommends it;
 * for a delete, whether it is gone.
 */
data class VideoItem(
    val title: String,
    val filePath: String,
    val size: Long,
    val compressSizeEstimate: Long = 0L,
    val width: Int = 0,
    val height: Int = 0,
    val durationMs: Long = 0L,
    val mimeType: String = "",
    val bitrate: Int = 0,
    var selected: Boolean = false,
    val recommended: Boolean = false,
) {
    val estimatedSavings: Long
        get() = (size - compressSizeEstimate).coerceAtLeast(0L)

    var deleted = false

    val path: String get() = filePath

    /** A batch's key for this video (DispatchingInvoker2, CompressionEngine): its path. */
    @JvmField
    val id: String = filePath
    val sizeBytes: Long get() = size

    /** The names the compression list's rows and batch results read. */
    val duration: Long get() = durationMs
    val inputSize: Long get() = size
    val outputSize: Long get() = compressSizeEstimate
    fun savings(): Long = estimatedSavings
    fun estimatedSavedBytes(): Long = estimatedSavings
    var isSelected: Boolean
        @JvmName("isSelectedForBatch") get() = selected
        @JvmName("setSelectedForBatch") set(value) { selected = value }
}

/** The compression batch's name for a listed video. */
typealias VideoFileItem = VideoItem

/** The videos of a running batch or done by one, by path; scans and picks leave them out. */
object ProcessedPaths {
    val entries = HashMap<String, VideoItem>()
}

/** The paths of the device's videos in MediaStore that exist as files. */
class VideoScanUseCase {
    fun loadVideoPaths(resolver: android.content.ContentResolver): List<String> {
        val paths = ArrayList<String>()
        val uri = android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        resolver.query(uri, arrayOf(android.provider.MediaStore.Video.Media.DATA), null, null, null)?.use { cursor ->
            val column = cursor.getColumnIndexOrThrow(android.provider.MediaStore.Video.Media.DATA)
            while (cursor.moveToNext()) {
                cursor.getString(column)?.let { if (java.io.File(it).isFile) paths.add(it) }
            }
        }
        return paths
    }
}

/** The auto scan of the video compression screen, run in the caller's scope. */
class CheckPermissionsTask(
    private val viewModel: VideoCompressionViewModel,
    private val context: android.content.Context,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        viewModel.scanVideos(context)
    }
}
