package unnamed

import android.content.Context
import com.zenbevex.superapp.pro.domain.usecase.gallery.videos.LoadVideosPathsUseCase
import java.io.File
import java.io.IOException
import java.security.MessageDigest

/**
 * The device's videos and the groups of duplicates among them, as the last scanVideos left them.
 * The quick scan reads them through its repositories (cacheRepository, trashStore) and the
 * duplicate-videos screen through its view model.
 */
class VideoScanState {
    val results = Results()

    class Results {
        var videos: ArrayList<VideoItem> = ArrayList()
        var videosWithDuplicates: ArrayList<VideoWithDuplicatesModel> = ArrayList()
    }

    companion object {
        @JvmField
        val shared = VideoScanState()
    }
}

/**
 * Lists the device's videos (LoadVideosPathsUseCase) and groups the duplicates: videos of the
 * same size whose bytes are the same. Each group holds the first such video and its copies.
 */
suspend fun scanVideos(
    threatRepository: ThreatRepository,
    context: Context,
    notificationHelper: NotificationHelper,
    settingsStore: SettingsStore,
    databaseUpdater: DatabaseUpdater,
) {
    val results = VideoScanState.shared.results
    val videos = ArrayList<VideoItem>()
    for (path in LoadVideosPathsUseCase().invoke(context.contentResolver)) {
        val file = File(path)
        if (file.isFile) videos.add(VideoItem(file.name, file.path, file.length()))
    }
    val groups = ArrayList<VideoWithDuplicatesModel>()
    for (sameSize in videos.groupBy { it.size }.values) {
        if (sameSize.size < 2) continue
        for ((hash, sameBytes) in sameSize.groupBy { digestOrNull(File(it.path)) }) {
            if (hash != null && sameBytes.size > 1) groups.add(VideoWithDuplicatesModel(sameBytes[0], ArrayList(sameBytes.drop(1))))
        }
    }
    results.videos = videos
    results.videosWithDuplicates = groups
}

private fun digestOrNull(file: File): String? =
    try {
        digest(file)
    } catch (e: IOException) {
        null
    }

private fun digest(file: File): String {
    val md = MessageDigest.getInstance("MD5")
    file.inputStream().use { input ->
        val buffer = ByteArray(64 * 1024)
        while (true) {
            val read = input.read(buffer)
            if (read < 0) break
            md.update(buffer, 0, read)
        }
    }
    return md.digest().joinToString("") { "%02x".format(it) }
}
