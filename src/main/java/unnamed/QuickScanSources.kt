package unnamed

import android.content.ContentResolver
import android.provider.MediaStore
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

/*
 * The data sources that the quick scan's full data set (FillDatasetSuspend: screenshots, duplicate
 * videos, big files) reads through QuickScanViewModel. Those scans are not in the build yet, so the
 * sources hold nothing of their own.
 */
class ContentSource {
    /** The paths of the MediaStore images that exist as files (all of them for a limit of 0). */
    fun queryImages(resolver: ContentResolver, scope: CoroutineScope, options: QueryOptions): List<String> {
        val paths = ArrayList<String>()
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        resolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use { cursor ->
            val column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            while (cursor.moveToNext() && (options.limit == 0 || paths.size < options.limit)) {
                scope.ensureActive()
                cursor.getString(column)?.let { if (File(it).isFile) paths.add(it) }
            }
        }
        return paths
    }
}
class ThreatRepository
class DatabaseUpdater
class ScanOptions
class ScanPermissions
class NotificationHelper
class SettingsStore {
    /** The default event parameters DefaultEventParameterWorker (Kochava) keeps here, and where it saves them. */
    @JvmField var eventDefaultParamsJson: JsonObjectView = JsonObjectView()
    @JvmField val storage = AppPrefs(null)
}
class ScanCoordinator
class WidgetSettings
class WidgetStore
class FileScanner {
    /** The scanner keeps nothing between runs, so a scan starts with nothing to reset. */
    fun prepare() {}
}
class CacheRepository {
    /** The last video scan (scanVideos). */
    val state: VideoScanState get() = VideoScanState.shared
}
