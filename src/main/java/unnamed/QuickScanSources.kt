package unnamed

/*
 * The data sources that the quick scan's full data set (FillDatasetSuspend: screenshots, duplicate
 * videos, big files) reads through QuickScanViewModel. Those scans are not in the build yet, so the
 * sources hold nothing of their own.
 */
class ContentSource
class ThreatRepository
class DatabaseUpdater
class ScanOptions
class ScanPermissions
class NotificationHelper
class SettingsStore
class ScanCoordinator
class WidgetSettings
class WidgetStore
class FileScanner
class CacheRepository {
    /** The last video scan (scanVideos). */
    val state: VideoScanState get() = VideoScanState.shared
}
